package com.aspose.shapes.layout;

import com.aspose.xfa.template.PageAreaElement;
import com.aspose.shapes.layout.model.Attribute;
import com.aspose.shapes.layout.model.LayoutBase;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;

/**
 * Represents the layout node.
 */
public class LayoutNode {

    /**
     * applyOffset and applyBounds copy into these objects in place, so each node must keep its own
     * instances rather than the shared EMPTY values.
     */
    private final BoxInfo attribute;
    private PointF offset = PointF.EMPTY.copy();
    private SizeF bounds = SizeF.EMPTY.copy();

    /**
     * A bool value indicating whether the presence attribute is set to 1 or 2.
     */
    public final boolean hasPresence() {
        Attribute a = ((LayoutBase) this.attribute).findAttribute("presence");
        // A missing presence attribute gives false. The value must be an Integer: any other type
        // fails the cast, and a null value fails on unboxing.
        return a != null && (((Integer) a.getValue() == 1) || (((Integer) a.getValue() == 2)));
    }

    /**
     * Gets the attribute.
     */
    public final BoxInfo getAttribute() {
        return attribute;
    }

    /**
     * Gets PointF representing the offset of the LayoutNode.
     */
    public final PointF getOffset() {
        // Returns the live point, so changes a caller makes to it move this node.
        return offset;
    }

    /**
     * Copies the given point into the offset of the node.
     */
    public final void applyOffset(PointF offset) {
        offset.copyTo(this.offset);
    }

    /**
     * Gets the order of the LayoutNode.
     * Throws a NullReferenceException when the attribute isn't a BoxInfo instance.
     */
    public final int getOrder() {
        BoxInfo boxinfo = com.aspose.slides.ms.lang.Operators.castAs(getAttribute(), BoxInfo.class);
        if (boxinfo == null) {
            throw new com.aspose.slides.ms.system.NullReferenceException();
        }
        return boxinfo.getOrder();
    }

    /**
     * Creates an instance of LayoutNode.
     */
    public LayoutNode(BoxInfo obj) {
        this.attribute = obj;
        BoxInfo box = getAttribute();
        // obj must be non-null and a BoxInfo. Position and size are read once here, so later
        // changes to obj do not reach this node.
        offset = new PointF(box.getX(), box.getY());
        getAttribute().getSize().copyTo(bounds);
    }

    /**
     * Gets the size.
     */
    protected SizeF getBounds() {
        return bounds;
    }

    final SizeF getBoundsCopy() {
        return getBounds().copy();
    }

    /**
     * Copies the given size into the bounds of the node.
     */
    public final void applyBounds(SizeF bounds) {
        bounds.copyTo(this.bounds);
    }

    /**
     * Gets a value indicating whether the LayoutNode is hidden.
     */
    public boolean isHidden() {
        return false;
    }

    /**
     * Expands the LayoutNode for the given level and page area; by default returns this node twice.
     */
    public LayoutNode[] expand(float level, PageAreaElement pageAreaElement) {
        return new LayoutNode[]{this, this};
    }
}
