/*
 * Represents the "execute" element. It has string attributes connection, use and usehref, all
 * empty by default, and enum attributes executeType and runAt, both defaulting to 0.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.shapes.layout.LayoutElement2;

public class ExecuteElement extends LayoutElement2 {
    public ExecuteElement() {
        AttributeDefaults.addString(this, "connection", StringHelper.EMPTY);
        AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
        AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
        AttributeDefaults.addEnum(this, "executeType", Operators.typeOf(AttributeEnums.ExecuteType.class), 0);
        AttributeDefaults.addEnum(this, "runAt", Operators.typeOf(AttributeEnums.RunAt.class), 0);
    }

    @Override
    public void render(RenderContext visitor) {
        // Unlike the container elements, this calls only visitExecute, with no child walk and no
        // matching leave call.
        visitor.visitExecute(this);
    }

    @Override
    public LayoutElement2 newInstance() {
        return new ExecuteElement();
    }

    public static String getTagName() {
        return "execute";
    }

    @Override
    public String getTypeName() {
        return getTagName();
    }
}
