/*
 * Models an exclusive-group container in the form template. The constructor registers attribute
 * defaults, and the BoxInfo getters read those attributes back. render(RenderContext) puts the
 * child walk between visitExclGroup and leaveExclGroup. render(Canvas, ...) builds one ShapeGroup
 * from an optional rectangle and border and adds it to the canvas. The style class is not stored
 * on the group; it is read from and written to the value text of a field child.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.Canvas;
import com.aspose.shapes.layout.BoxInfo;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement;
import com.aspose.shapes.layout.LayoutElement2;

/**
 * Container for a group of fields. It keeps no bounds of its own: getSize always returns an
 * empty size, and setSize discards what it is given.
 */
public class ExclGroup extends LayoutContainer implements BoxInfo, LayoutElement {
    public static final String NAME = "exclGroup";

    /**
     * Each attribute gets a default so that later getAttribute calls find an entry. The enums
     * start at value 0, colSpan starts at 1, and every size and position starts at 0.
     */
    public ExclGroup() {
        AttributeDefaults.addEnum(this, "access", Operators.typeOf(AttributeEnums.Access.class), 0);
        AttributeDefaults.addString(this, "accessKey", StringHelper.EMPTY);
        AttributeDefaults.addEnum(this, "anchorType", Operators.typeOf(AttributeEnums.AnchorType.class), 0);
        AttributeDefaults.addInt(this, "colSpan", 1);
        AttributeDefaults.addEnum(this, "layout", Operators.typeOf(AttributeEnums.Layout.class), 0);
        AttributeDefaults.addFloat(this, "maxH", 0.0F);
        AttributeDefaults.addFloat(this, "maxW", 0.0F);
        AttributeDefaults.addFloat(this, "minH", 0.0F);
        AttributeDefaults.addFloat(this, "minW", 0.0F);
        AttributeDefaults.addEnum(this, "presence", Operators.typeOf(AttributeEnums.Presence.class), 0);
        AttributeDefaults.addString(this, "relevant", StringHelper.EMPTY);
        AttributeDefaults.addFloat(this, "w", 0.0F);
        AttributeDefaults.addFloat(this, "x", 0.0F);
        AttributeDefaults.addFloat(this, "y", 0.0F);
        AttributeDefaults.addFloat(this, "h", 0.0F);
    }

    @Override
    public void render(RenderContext visitor) {
        // Visit comes before the child walk in super.render and leave comes after it, so the
        // visitor sees this group's children between its enter and leave calls.
        visitor.visitExclGroup(this);
        super.render(visitor);
        visitor.leaveExclGroup(this);
    }

    public final String getStyleClass() {
        // Reads the node that getNodes().find returns for the name "field". If there is none, or
        // its value text is null, this returns an empty string rather than null.
        Field field = Operators.as(getNodes().find("field"), Field.class);
        if (field != null && field.getValueText() != null) {
            return field.getValueText();
        }
        return StringHelper.EMPTY;
    }

    public final void setStyleClass(String value) {
        // Writes only when a field child exists and already has non-null value text. Otherwise the
        // call changes nothing, so a group without a field keeps an empty style class.
        Field field = Operators.as(getNodes().find("field"), Field.class);
        if (field != null && field.getValueText() != null) {
            field.setValueText(value);
            return;
        }
    }

    @Override
    public LayoutElement2 newInstance() {
        return new ExclGroup();
    }

    @Override
    public String getTypeName() {
        return "exclGroup";
    }

    @Override
    public String[] getChildNames() {
        // These are the child element names the group accepts. "field" is given as a literal,
        // alongside names supplied by the element classes.
        return new String[]
                {
                        AssistElement.tagName(),
                        BindElement.elementName(),
                        BorderElement.elementName(),
                        CalculateElement.getElementName(),
                        CaptionElement.getElementName(),
                        DescElement.tagName(),
                        Extras.getTagName(),
                        MarginElement.elementName(),
                        Para.tagName(),
                        TraversalElement.defaultName(),
                        ValidateElement.defaultName(),
                        ConnectElement.tagName(),
                        Event.getElementName(),
                        "field",
                        SetPropertyElement.tagName(),
                        ValueElement.elementName()
                };
    }

    @Override
    public final int getLayout() {
        // The stored value is cast to Integer, so the attribute must hold a boxed int; any other
        // type throws ClassCastException.
        return (Integer) getAttribute("layout").getValue();
    }

    @Override
    public final MarginElement getMargin() {
        // With no margin child, each call returns a fresh MarginElement that is not added to the
        // group, so changes made to it are not kept.
        MarginElement mel = Operators.as(getChild(MarginElement.elementName()), MarginElement.class);
        if (mel == null) {
            mel = new MarginElement();
        }

        return mel;
    }

    @Override
    public final int getAnchorType() {
        return (Integer) getAttribute("anchorType").getValue();
    }

    @Override
    public final float getX() {
        return Operators.unbox(getAttribute("x").getValue(), float.class);
    }

    @Override
    public final float getY() {
        return Operators.unbox(getAttribute("y").getValue(), float.class);
    }

    @Override
    public final float getHeight() {
        return Operators.unbox(getAttribute("h").getValue(), float.class);
    }

    @Override
    public final float getWidth() {
        return Operators.unbox(getAttribute("w").getValue(), float.class);
    }

    @Override
    public final float getMinHeight() {
        return Operators.unbox(getAttribute("minH").getValue(), float.class);
    }

    @Override
    public final float getMaxHeight() {
        return Operators.unbox(getAttribute("maxH").getValue(), float.class);
    }

    @Override
    public final float getMinWidth() {
        return Operators.unbox(getAttribute("minW").getValue(), float.class);
    }

    @Override
    public final float getMaxWidth() {
        return Operators.unbox(getAttribute("maxW").getValue(), float.class);
    }

    @Override
    public final int getColumnSpan() {
        return Operators.unbox(getAttribute("colSpan").getValue(), int.class);
    }

    @Override
    public final SizeF getSize() {
        // The w and h attributes are not consulted here, even though getWidth and getHeight read
        // them.
        return SizeF.EMPTY;
    }

    @Override
    public final void setSize(SizeF value) {
    }

    @Override
    public final void render(Canvas g, PointF location, SizeF size) {
        // The rectangle is taken from a direct child first. Only when there is none is it looked
        // for among the nodes of the value child.
        Rectangle2 r = Operators.as(getChild(Rectangle2.tagName()), Rectangle2.class);
        // A new group is built on every call and added to the canvas at the end, even when neither
        // a rectangle nor a border was drawn into it.
        ShapeGroup part = new ShapeGroup();
        if (r == null) {
            ValueElement v = Operators.as(getChild(ValueElement.elementName()), ValueElement.class);
            if (v != null) {
                r = Operators.as(v.getNodes().find(Rectangle2.tagName()), Rectangle2.class);
            }
        }
        if (r != null) {
            // The rectangle is drawn before the border is applied, so the border goes on top. Both
            // receive the caller's location and size, with 0 as the last argument.
            r.draw(part, location, size, 0.0F);
        }
        BorderElement be = Operators.as(getChild(BorderElement.elementName()), BorderElement.class);
        if (be != null) {
            be.applyTo(part, location, size, 0.0F);
        }

        g.add(part);
    }
}
