/*
 * Defines the "breakBefore" template element. It registers leader, startNew, target, trailer,
 * targetType, use and usehref defaults and allows no named children. Rendering calls
 * visitBreakBefore, then the inherited render, then endBreakBefore, so visitors see an opening and
 * closing pair around the container.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class BreakBeforeElement extends LayoutContainer {
    /**
     * String defaults are empty, startNew is false and targetType is ordinal 0, the same set
     * BreakAfterElement registers.
     */
    public BreakBeforeElement() {
        AttributeDefaults.setString(this, "leader", StringHelper.EMPTY);
        AttributeDefaults.setBoolean(this, "startNew", false);
        AttributeDefaults.setString(this, "target", StringHelper.EMPTY);
        AttributeDefaults.setString(this, "trailer", StringHelper.EMPTY);
        AttributeDefaults.setEnum(this,
                "targetType",
                Operators.typeOf(AttributeEnums.TargetType.class),
                0);
        AttributeDefaults.setString(this, "use", StringHelper.EMPTY);
        AttributeDefaults.setString(this, "usehref", StringHelper.EMPTY);
    }

    @Override
    public void render(RenderContext visitor) {
        visitor.visitBreakBefore(this);
        super.render(visitor);
        visitor.endBreakBefore(this);
    }

    public static String elementName() {
        return "breakBefore";
    }

    @Override
    public LayoutElement2 newInstance() {
        return new BreakBeforeElement();
    }

    @Override
    public String getTypeName() {
        return elementName();
    }

    @Override
    public String[] getChildNames() {
        // An empty array means breakBefore declares no allowed child names.
        return new String[0];
    }
}
