/*
 * Represents the "bookend" leaf element, with leader, trailer, use and usehref strings that
 * default to empty. Rendering is a single visitBookend call, with no inherited render and no
 * closing call.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.shapes.layout.LayoutElement2;

public class BookendElement extends LayoutElement2 {
    public BookendElement() {
        AttributeDefaults.setString(this, "leader", StringHelper.EMPTY);
        AttributeDefaults.setString(this, "trailer", StringHelper.EMPTY);
        AttributeDefaults.setString(this, "use", StringHelper.EMPTY);
        AttributeDefaults.setString(this, "usehref", StringHelper.EMPTY);
    }

    @Override
    public void render(RenderContext visitor) {
        visitor.visitBookend(this);
    }

    @Override
    public LayoutElement2 newInstance() {
        return new BookendElement();
    }

    public static String elementName() {
        return "bookend";
    }

    @Override
    public String getTypeName() {
        return elementName();
    }
}
