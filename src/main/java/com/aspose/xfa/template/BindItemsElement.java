/*
 * Represents the "bindItems" leaf element, with four string attributes that default to empty.
 * Rendering only notifies the visitor through visitBindItems. No end call follows because render
 * does not call an inherited render.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.shapes.layout.LayoutElement2;

public class BindItemsElement extends LayoutElement2 {
    public BindItemsElement() {
        AttributeDefaults.setString(this, "connection", StringHelper.EMPTY);
        AttributeDefaults.setString(this, "labelRef", StringHelper.EMPTY);
        AttributeDefaults.setString(this, "ref", StringHelper.EMPTY);
        AttributeDefaults.setString(this, "valueRef", StringHelper.EMPTY);
    }

    @Override
    public void render(RenderContext visitor) {
        visitor.visitBindItems(this);
    }

    @Override
    public LayoutElement2 newInstance() {
        return new BindItemsElement();
    }

    public static String elementName() {
        return "bindItems";
    }

    @Override
    public String getTypeName() {
        return elementName();
    }
}
