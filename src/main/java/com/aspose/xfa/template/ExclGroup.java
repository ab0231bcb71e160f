package com.aspose.xfa.template;

import com.aspose.slides.drawing.rendering.shapes.RenderGroup;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.PageState;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.xfa.dom.ElementVisitor;
import com.aspose.xfa.dom.LayoutBox;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.xfa.dom.RenderTarget;

/**
 * Container for a group of fields. It keeps no bounds of its own: getBounds always returns an
 * empty rectangle, and setBounds discards what it is given.
 */
public class ExclGroup extends LayoutContainer implements LayoutBox, LayoutElement {
    public static final String NAME = "exclGroup";

    public ExclGroup() {
        // Every attribute is registered with a default: enums at index 0, colSpan at 1, sizes and
        // positions at 0, and strings empty.
        Attributes.addEnum(this, "access", Operators.typeOf(AttributeTypes.Access.class), 0);
        Attributes.addString(this, "accessKey", StringHelper.EMPTY);
        Attributes.addEnum(this, "anchorType", Operators.typeOf(AttributeTypes.AnchorType.class), 0);
        Attributes.addInt(this, "colSpan", 1);
        Attributes.addEnum(this, "layout", Operators.typeOf(AttributeTypes.Layout.class), 0);
        Attributes.addFloat(this, "maxH", 0.0F);
        Attributes.addFloat(this, "maxW", 0.0F);
        Attributes.addFloat(this, "minH", 0.0F);
        Attributes.addFloat(this, "minW", 0.0F);
        Attributes.addEnum(this, "presence", Operators.typeOf(AttributeTypes.Presence.class), 0);
        Attributes.addString(this, "relevant", StringHelper.EMPTY);
        Attributes.addFloat(this, "w", 0.0F);
        Attributes.addFloat(this, "x", 0.0F);
        Attributes.addFloat(this, "y", 0.0F);
        Attributes.addFloat(this, "h", 0.0F);
    }

    @Override
    public void render(ElementVisitor visitor) {
        // The visit call comes before the children are rendered and the leave call after, so a
        // visitor sees nested fields between the two calls.
        visitor.visitExclGroup(this);
        super.render(visitor);
        visitor.leaveExclGroup(this);
    }

    /**
     * Returns the value text of the first "field" child. If there is no such field, or it has no
     * value text, the result is an empty string, never null.
     */
    public final String getStyleClass() {
        Field field = Operators.as(getNodes().find("field"), Field.class);
        if (field != null && field.getValueText() != null) {
            return field.getValueText();
        }
        return StringHelper.EMPTY;
    }

    /**
     * Writes only when the field already has value text. Otherwise nothing happens, and no value
     * element is created, even though Field.setValueText would create one.
     */
    public final void setStyleClass(String value) {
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
        return new String[]
                {
                        AssistElement.getTagName(),
                        BindElement.getElementName(),
                        BorderElement.getElementName(),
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
        return (Integer) getAttribute("layout").getValue();
    }

    @Override
    public final MarginElement getMargin() {
        // When there is no margin child, a fresh default margin is returned. It is not added to
        // the children, so changes to it are not kept.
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
    public final float getH() {
        return Operators.unbox(getAttribute("h").getValue(), float.class);
    }

    @Override
    public final float getW() {
        return Operators.unbox(getAttribute("w").getValue(), float.class);
    }

    @Override
    public final float getMinH() {
        return Operators.unbox(getAttribute("minH").getValue(), float.class);
    }

    @Override
    public final float getMaxH() {
        return Operators.unbox(getAttribute("maxH").getValue(), float.class);
    }

    @Override
    public final float getMinW() {
        return Operators.unbox(getAttribute("minW").getValue(), float.class);
    }

    @Override
    public final float getMaxW() {
        return Operators.unbox(getAttribute("maxW").getValue(), float.class);
    }

    @Override
    public final int getColSpan() {
        return Operators.unbox(getAttribute("colSpan").getValue(), int.class);
    }

    @Override
    public final RectangleF getBounds() {
        return RectangleF.EMPTY;
    }

    @Override
    public final void setBounds(RectangleF value) {
    }

    @Override
    public final void paint(RenderTarget g, PageState ps, RectangleF rect) {
        // The rectangle is looked up as a direct child first, then inside the value child. The
        // border is added after the rectangle in the same group, and the group is added to the
        // target even when both are absent.
        Rectangle2 r = Operators.as(getChild(Rectangle2.tagName()), Rectangle2.class);
        RenderGroup part = new RenderGroup();
        if (r == null) {
            ValueElement v = Operators.as(getChild(ValueElement.elementName()), ValueElement.class);
            if (v != null) {
                r = Operators.as(v.getNodes().find(Rectangle2.tagName()), Rectangle2.class);
            }
        }
        if (r != null) {
            r.draw(part, ps.getTransform(), rect.getLocation(), 0.0F);
        }
        BorderElement be = Operators.as(getChild(BorderElement.elementName()), BorderElement.class);
        if (be != null) {
            be.applyTo(part, ps.getTransform(), rect.getLocation(), 0.0F);
        }

        g.add(part);
    }
}
