/*
 * Models the "break" template element. It carries before and after target types, their target
 * strings, bookend and overflow references, and a startNew flag as attributes. startNew acts as
 * the OR of a private field and the "startNew" attribute, so code can force a new start without
 * touching the loaded attribute. Extras is the only allowed child name, and rendering wraps the
 * inherited render between visitBreak and endBreak.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class BreakElement extends LayoutContainer {
    /**
     * setStartNew writes this field; getStartNew is true when this field or the loaded "startNew"
     * attribute is set.
     */
    private boolean startNew;

    public BreakElement() {
        // The field starts false, so at first getStartNew follows the attribute alone.
        startNew = false;
        // after and before share the TargetType enum, and both default to ordinal 0.
        AttributeDefaults.setEnum(this,
                "after",
                Operators.typeOf(AttributeEnums.TargetType.class),
                0);
        AttributeDefaults.setEnum(this,
                "before",
                Operators.typeOf(AttributeEnums.TargetType.class),
                0);
        AttributeDefaults.setString(this,
                "afterTarget",
                StringHelper.EMPTY);
        AttributeDefaults.setString(this,
                "beforeTarget",
                StringHelper.EMPTY);
        AttributeDefaults.setString(this,
                "bookendLeader",
                StringHelper.EMPTY);
        AttributeDefaults.setString(this,
                "bookendTrailer",
                StringHelper.EMPTY);
        AttributeDefaults.setString(this,
                "overflowLeader",
                StringHelper.EMPTY);
        AttributeDefaults.setString(this,
                "overflowTarget",
                StringHelper.EMPTY);
        AttributeDefaults.setString(this,
                "overflowTrailer",
                StringHelper.EMPTY);
        AttributeDefaults.setBoolean(this, "startNew", false);
        AttributeDefaults.setString(this, "use", StringHelper.EMPTY);
        AttributeDefaults.setString(this, "usehref", StringHelper.EMPTY);
    }

    @Override
    public void render(RenderContext visitor) {
        visitor.visitBreak(this);
        super.render(visitor);
        visitor.endBreak(this);
    }

    @Override
    public LayoutElement2 newInstance() {
        return new BreakElement();
    }

    public static String elementName() {
        return "break";
    }

    public final String getAfterTarget() {
        return (String) getAttribute("afterTarget")
                .getValue();
    }

    public final int getAfter() {
        // The stored Integer is unboxed into a TargetType ordinal.
        return (Integer) getAttribute("after").getValue();
    }

    public final int getBefore() {
        return (Integer) getAttribute("before").getValue();
    }

    /**
     * Stores value as an int in the attribute, the same form getBefore unboxes.
     */
    public final void setBefore(int value) {
        getAttribute("before").setValue(value);
    }

    public final String getBeforeTarget() {
        return (String) getAttribute("beforeTarget")
                .getValue();
    }

    public final void setBeforeTarget(String value) {
        getAttribute("beforeTarget").setValue(value);
    }

    public final boolean getStartNew() {
        // Returns true if either source is true. For example, with the attribute loaded false,
        // setStartNew(true) gives true, while setStartNew(false) cannot override a loaded true
        // attribute.
        return startNew || (Boolean) getAttribute("startNew").getValue();
    }

    /**
     * Only the private field changes; the "startNew" attribute keeps its loaded value.
     */
    public final void setStartNew(boolean value) {
        startNew = value;
    }

    @Override
    public String getTypeName() {
        return elementName();
    }

    @Override
    public String[] getChildNames() {
        return new String[] {Extras.getTagName()};
    }
}
