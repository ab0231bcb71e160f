/*
 * Defines the "extras" container element, which carries use and usehref attributes. During render
 * the visitor enters it, walks its children and leaves it.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class Extras extends LayoutContainer {
    public Extras() {
        AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
        AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
    }

    @Override
    public void render(RenderContext visitor) {
        visitor.visitExtras(this);
        super.render(visitor);
        visitor.leaveExtras(this);
    }

    @Override
    public LayoutElement2 newInstance() {
        return new Extras();
    }

    public static String getTagName() {
        return "extras";
    }

    @Override
    public String getTypeName() {
        return getTagName();
    }

    @Override
    public String[] getChildNames() {
        // The list includes the extras tag itself, so an extras element may hold nested extras
        // alongside the typed value elements.
        return new String[]
                {
                    "boolean", "date", "dateTime", "decimal", "exData",
                    getTagName(), "float", ImageElement.getElementName(), "integer",
                    "text", "time"
                };
    }

}
