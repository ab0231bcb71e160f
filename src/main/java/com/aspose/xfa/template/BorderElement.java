/*
 * Models the "border" template element. It registers break, hand and presence enums plus string
 * attributes, lists corner, edge, extras, fill and margin names as allowed children, and draws
 * itself through applyTo. applyTo checks presence, makes sure an edge child exists, and then hands
 * the hand setting and geometry to Rectangle2.drawRectangle. Rendering wraps the inherited render
 * between visitBorder and endBorder.
 */
package com.aspose.xfa.template;

import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class BorderElement extends LayoutContainer {
    public BorderElement() {
        AttributeDefaults.setEnum(this,
                "break",
                Operators.typeOf(AttributeEnums.BorderBreak.class),
                0);
        AttributeDefaults.setEnum(this,
                "hand",
                Operators.typeOf(AttributeEnums.Hand.class),
                0);
        AttributeDefaults.setEnum(this,
                "presence",
                Operators.typeOf(AttributeEnums.Presence.class),
                0);
        AttributeDefaults.setString(this, "relevant", StringHelper.EMPTY);
        AttributeDefaults.setString(this, "use", StringHelper.EMPTY);
        AttributeDefaults.setString(this, "usehref", StringHelper.EMPTY);
    }

    @Override
    public void render(RenderContext visitor) {
        visitor.visitBorder(this);
        super.render(visitor);
        visitor.endBorder(this);
    }

    @Override
    public LayoutElement2 newInstance() {
        return new BorderElement();
    }

    public static String elementName() {
        return "border";
    }

    @Override
    public String getTypeName() {
        return elementName();
    }

    @Override
    public String[] getChildNames() {
        return new String[] {
                CornerElement.tagName(), Edge.getElementName(),
                Extras.getTagName(), Fill.getTagName(),
                MarginElement.elementName()};
    }

    /**
     * Draws on canvas at paint with size bounds and the given lineWidth. The results of
     * paint.copy() and bounds.copy() are what reach Rectangle2.drawRectangle.
     */
    public final void applyTo(ShapeGroup canvas,
                              PointF paint,
                              SizeF bounds,
                              float lineWidth) {
        int presence = getPresence();
        // Presence values 1 and 3 draw nothing.
        if (presence != 1 && presence != 3) {
            // The pattern is "#" followed by the edge element name and "[*]". When it matches
            // nothing, a new Edge is added as a child, so the first draw can change the border's
            // children.
            if (select(StringHelper.format("#{0}[*]",
                    Edge.getElementName())).getCount() == 0) {
                addChild(Edge.getElementName(), new Edge());
            }
            Rectangle2.drawRectangle(this,
                    (Integer) getAttribute("hand").getValue(),
                    canvas,
                    paint.copy(),
                    bounds.copy(),
                    lineWidth);
        }
    }

    public final int getPresence() {
        return (Integer) getAttribute("presence").getValue();
    }
}
