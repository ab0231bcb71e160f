/*
 * Models a form field whose size comes from a ParagraphLayout held in state. Its text lives in a
 * value child or, failing that, in an items child. Writing the text creates the value child on
 * demand and then makes each container registered through attach re-measure itself. setSize writes
 * w and h and resets the layout; getSize and refreshBounds measure it. render hands drawing to the
 * layout unless the presence attribute says to skip it.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.Canvas;
import com.aspose.shapes.layout.BoxInfo;
import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.shapes.layout.ElementFactory;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.shapes.layout.ParagraphLayout;
import com.aspose.shapes.layout.model.LayoutBase;

import java.util.Iterator;

public class Field extends LayoutContainer implements BoxInfo, Attachable {
    @Override
    public Object clone() {
        // The clone gets a ParagraphLayout built around the clone itself, so measuring or
        // resetting it does not touch the source field's layout.
        Field field = (Field)super.clone();
        field.state = new ParagraphLayout(field);
        return field;
    }

    @Override
    public void render(RenderContext visitor) {
        visitor.visitField(this);
        super.render(visitor);
        visitor.leaveField(this);
    }

    public static final String NAME = "field";
    /**
     * Holds the containers registered through attach, each held once. Every one of them is
     * refreshed whenever the value text is set.
     */
    private List<LayoutContainer> children = new List<>();

    public Field() {
        // The layout object is created before any attribute defaults are registered, and it is
        // bound to this field.
        this.state = new ParagraphLayout(this);
        
        AttributeDefaults.addEnum(this, "access", Operators.typeOf(AttributeEnums.Access.class), 0);
        AttributeDefaults.addString(this, "accessKey", StringHelper.EMPTY);
        AttributeDefaults.addEnum(this, "anchorType", Operators.typeOf(AttributeEnums.AnchorType.class), 0);
        AttributeDefaults.addInt(this, "colSpan", 1);
        AttributeDefaults.addFloat(this, "h", 0.0F);
        AttributeDefaults.addFloat(this, "w", 0.0F);
        AttributeDefaults.addFloat(this, "x", 0.0F);
        AttributeDefaults.addFloat(this, "y", 0.0F);
        AttributeDefaults.addFloat(this, "maxH", 0.0F);
        AttributeDefaults.addFloat(this, "maxW", 0.0F);
        AttributeDefaults.addFloat(this, "minH", 0.0F);
        AttributeDefaults.addFloat(this, "minW", 0.0F);
        AttributeDefaults.addEnum(this, "presence", Operators.typeOf(AttributeEnums.Presence.class), 0);
        AttributeDefaults.addString(this, "relevant", StringHelper.EMPTY);
        AttributeDefaults.addFloat(this, "rotate", 0.0F);
        AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
        AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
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
                        AssistElement.tagName(),
                        BindElement.elementName(),
                        BorderElement.elementName(),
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
                        BindItemsElement.elementName(),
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

    /**
     * Holds layout and measuring state for this field. getSize, refreshBounds, setSize and render
     * all go through it, and clone replaces it.
     */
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

    /**
     * Gets an outer bounding box.
     */
    @Override
    public final SizeF getSize() {
        // Returns whatever the layout measures. Unlike refreshBounds, it does not reset the layout
        // first.
        return state.measure();
    }

    public final SizeF refreshBounds() {
        // Reset comes before measure, so the size is computed afresh rather than taken from
        // earlier layout results.
        state.reset();
        return state.measure();
    }

    @Override
    public final void setSize(SizeF value) {
        // The new width and height go into the w and h attributes, the layout is reset, and
        // getSize measures again; its result is not used here.
        getAttribute("w").setValue(value.getWidth());
        getAttribute("h").setValue(value.getHeight());
        state.reset();
        getSize();
    }

    @Override
    public final void render(Canvas g, PointF location, SizeF size) {
        // When the presence attribute holds the enum value 3, nothing is drawn. Otherwise the
        // layout draws at the given location and size.
        if (getPresence() == 3) {
            return;
        }

        state.renderMarker(g, location, size);

    }

    public final String getValueText() {
        // The value child takes priority. An items child is used only when there is no value child
        // and the items child has at least one node. With neither, the result is null, which
        // ExclGroup's style class methods check for.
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
     * The value as scripts read and write it.
     */
    public final String getRawValue() {
        return getValueText();
    }

    public final void setRawValue(String value) {
        setValueText(value);
    }

    public final void setValueText(String value) {
        ValueElement e = Operators.as(getNodes().find("value"), ValueElement.class);
        if (e == null) {
            // A missing value child is created through the element factory. It is given this field
            // as parent and a text part, then added to the nodes before its value is set.
            e = (ValueElement)ElementFactory.getInstance().createElement(ValueElement.elementName()).newInstance();
            e.setParent(this);
            e.addText();
            getNodes().add(e);
        }
    
        e.setValue(value);
    
        // After the text changes, each attached Field re-measures through refreshBounds and each
        // attached Draw through refreshRect.
        refreshChildren(this.children);
    }

    public static void refreshChildren(List<LayoutContainer> children) {
        // Containers in the list that are neither Field nor Draw are skipped. The finally block
        // disposes the iterator when it implements Disposable, even if a refresh throws.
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
        // Attaching the same container a second time has no effect, so refreshChildren refreshes
        // it only once.
        if (!this.children.containsItem(attach)) {
            this.children.addItem(attach);
        }
    }

    @Override
    public final String label() {
        return getValueText();
    }

    public final SubformElement findSubform() {
        // Walks up the parent chain and returns the nearest SubformElement ancestor. Returns null
        // when the root is reached without finding one.
        for (LayoutBase parent = getParent(); parent != null; parent = parent.getParent()) {
            if (Operators.is(parent, SubformElement.class)) {
                return(SubformElement)parent;
            }
        }

        return null;
    }

    @Override
    public final boolean checkRotation(PointF[] ps, SizeF[] rects) {
        // Delegates to Draw.rotateBoxes with this field's rotate attribute, which defaults to 0,
        // and returns its result.
        return Draw.rotateBoxes(ps, rects, Operators.unbox(getAttribute("rotate").getValue(), float.class));
    }
}
