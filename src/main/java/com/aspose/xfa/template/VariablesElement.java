/*
 * Defines the "variables" template container, which registers empty use and usehref defaults and
 * lists the names of its allowed children. Rendering wraps the inherited render between
 * visitVariables and endVariables.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class VariablesElement extends LayoutContainer {
    public VariablesElement() {
        AttributeDefaults.setString(this, "use", StringHelper.EMPTY);
        AttributeDefaults.setString(this, "usehref", StringHelper.EMPTY);
    }

    @Override
    public void render(RenderContext visitor) {
        visitor.visitVariables(this);
        super.render(visitor);
        visitor.endVariables(this);
    }

    @Override
    public LayoutElement2 newInstance() {
        return new VariablesElement();
    }

    public static String elementName() {
        return "variables";
    }

    @Override
    public String getTypeName() {
        return elementName();
    }

    @Override
    public String[] getChildNames() {
        // Mixes literal typed-value names, which also appear in ValueElement's TYPE_NAMES, with
        // image, manifest and script names taken from those element classes.
        return new String[] {
                "boolean",
                "date",
                "dateTime",
                "decimal",
                "exData",
                "float",
                ImageElement.getElementName(),
                "integer",
                ManifestElement.elementName(),
                ScriptElement.tagName(),
                "text",
                "time"};
    }
}
