package com.aspose.xfa.template;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.PageState;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.shapes.layout.ElementFactory;
import com.aspose.xfa.dom.ElementVisitor;
import com.aspose.xfa.dom.LabeledElement;
import com.aspose.xfa.dom.LayoutBox;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.shapes.layout.ParagraphLayout;
import com.aspose.xfa.dom.RenderTarget;
import com.aspose.xfa.dom.layout.LayoutBase;

import java.util.Iterator;

/**
 * Form field whose size comes from a paragraph layout state. Elements attached to it are
 * re-measured whenever its value is set.
 */
public class Field extends LayoutContainer implements LayoutBox, LabeledElement, Attachable {
    @Override
    public Object clone() {
        // The layout state is rebuilt for the copy, so the clone measures itself and not the
        // source field.
        Field field = (Field)super.clone();
        field.state = new ParagraphLayout(field);
        return field;
    }

    @Override
    public void render(ElementVisitor visitor) {
        visitor.visitField(this);
        super.render(visitor);
        visitor.leaveField(this);
    }

    public static final String NAME = "field";
    private List<LayoutContainer> children = new List<>();

    public Field() {
        this.state = new ParagraphLayout(this);
        
        Attributes.addEnum(this, "access", Operators.typeOf(AttributeTypes.Access.class), 0);
        Attributes.addString(this, "accessKey", StringHelper.EMPTY);
        Attributes.addEnum(this, "anchorType", Operators.typeOf(AttributeTypes.AnchorType.class), 0);
        Attributes.addInt(this, "colSpan", 1);
        Attributes.addFloat(this, "h", 0.0F);
        Attributes.addFloat(this, "w", 0.0F);
        Attributes.addFloat(this, "x", 0.0F);
        Attributes.addFloat(this, "y", 0.0F);
        Attributes.addFloat(this, "maxH", 0.0F);
        Attributes.addFloat(this, "maxW", 0.0F);
        Attributes.addFloat(this, "minH", 0.0F);
        Attributes.addFloat(this, "minW", 0.0F);
        Attributes.addEnum(this, "presence", Operators.typeOf(AttributeTypes.Presence.class), 0);
        Attributes.addString(this, "relevant", StringHelper.EMPTY);
        Attributes.addFloat(this, "rotate", 0.0F);
        Attributes.addString(this, "use", StringHelper.EMPTY);
        Attributes.addString(this, "usehref", StringHelper.EMPTY);
    }

    public final int getAccess() {
        return (Integer) getAttribute("access").getValue();
    }

    public final int getPresence() {
        return (Integer) getAttribute("presence").getValue();
    }

    @Override
    public LayoutElement2 newInstance() {
        return new Field();
    }

    @Override
    public String getTypeName() {
        return "field";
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
                        FontElement.getElementName(),
                        FormatElement.getElementName(),
                        ItemsElement.getElementName(),
                        KeepElement.getElementName(),
                        MarginElement.elementName(),
                        Para.tagName(),
                        TraversalElement.defaultName(),
                        UiElement.defaultName(),
                        ValidateElement.defaultName(),
                        BindItemsElement.getElementName(),
                        ConnectElement.tagName(),
                        Event.getElementName(),
                        SetPropertyElement.tagName(),
                        ValueElement.elementName()
                };
    }

    @Override
    public final MarginElement getMargin() {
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

    private ParagraphLayout state;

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

    /**
     * Gets an outer bounding box.
     */
    @Override
    public final RectangleF getBounds() {
        // The size is measured by the layout state, which setBounds and refreshBounds reset before
        // measuring.
        return state.measure();
    }

    /**
     * Resets first, so the result reflects the current content rather than an earlier measurement.
     */
    public final RectangleF refreshBounds() {
        state.reset();
        return state.measure();
    }

    @Override
    public final void setBounds(RectangleF value) {
        // Only width and height are stored; the location of the value is ignored. Resetting and
        // then measuring brings the state up to date with the new size, and the measured result is
        // discarded.
        getAttribute("w").setValue(value.getWidth());
        getAttribute("h").setValue(value.getHeight());
        state.reset();
        getBounds();
    }

    @Override
    public final void paint(RenderTarget g, PageState ps, RectangleF rect) {
        // With presence 3, nothing is painted.
        if (getPresence() == 3) {
            return;
        }

        state.renderMarker(g, ps.getTransform(), rect.getLocation());

    }

    /**
     * The value child wins. If there is none, an items child with at least one node supplies its
     * single value. If neither applies, the result is null, which ExclGroup checks for.
     */
    public final String getValueText() {
        ValueElement e = Operators.as(getNodes().find("value"), ValueElement.class);
        if (e != null) {
            return e.getValue();
        }
        ItemsElement ie = Operators.as(getNodes().find("items"), ItemsElement.class);
        if (ie != null) {
            if (ie.getNodes().getCount() > 0) {
                return ie.getSingleValue();
            }
        }
        return null;
    }

    /**
     * A missing value element is created with this field as parent and a text node added before it
     * joins the children. Attached elements are then refreshed, since their size may depend on
     * this value.
     */
    public final void setValueText(String value) {
        ValueElement e = Operators.as(getNodes().find("value"), ValueElement.class);
        if (e == null) {
            e = (ValueElement)ElementFactory.getInstance().createElement(ValueElement.elementName()).newInstance();
            e.setParent(this);
            e.addText();
            getNodes().add(e);
        }
    
        e.setValue(value);
    
        refreshChildren(this.children);
    }

    /**
     * Fields are re-measured and Draw elements recompute their rectangle; other types are skipped.
     * The iterator is disposed in finally, even when a refresh throws.
     */
    public static void refreshChildren(List<LayoutContainer> children) {
        Iterator iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                LayoutContainer parent = (LayoutContainer) iterator.next();
                Field i = Operators.as(parent, Field.class);
                if (i != null) {
                    i.refreshBounds();
                } else {
                    Draw dr = Operators.as(parent, Draw.class);
                    if (dr != null) {
                        dr.refreshRect();
                    }
                }
            }
        } finally {
            if (Operators.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    @Override
    public final void attach(LayoutContainer attach) {
        if (!this.children.containsItem(attach)) {
            this.children.addItem(attach);
        }
    }

    @Override
    public final String label() {
        // May be null when the field has neither a value nor items.
        return getValueText();
    }

    /**
     * Walks up to the nearest subform ancestor, returning null if there is none.
     */
    public final SubformElement findSubform() {
        for (LayoutBase parent = getParent(); parent != null; parent = parent.getParent()) {
            if (Operators.is(parent, SubformElement.class)) {
                return(SubformElement)parent;
            }
        }

        return null;
    }

    @Override
    public final boolean checkRotation(PointF[] ps, RectangleF[] rects) {
        // Uses the field's rotate attribute, which defaults to 0.
        return Draw.rotateBoxes(ps, rects, Operators.unbox(getAttribute("rotate").getValue(), float.class));
    }
}
