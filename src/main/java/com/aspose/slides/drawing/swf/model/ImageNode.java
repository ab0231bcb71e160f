/*
 * Describes an image placed on a page, with an optional hyperlink. prepare produces the node that
 * is actually drawn.
 */
package com.aspose.slides.drawing.swf.model;

import com.aspose.slides.drawing.swf.drawing.model.ResourceSet;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;

/**
 * An encoded image drawn at a position and size.
 */
public class ImageNode extends DocumentNode {
    private final byte[] data;
    private final PointF position;
    private final SizeF size;
    private Hyperlink hyperlink;

    public ImageNode(byte[] data, PointF position, SizeF size) {
        this.data = data;
        // Position and size are copied on the way in and handed out as copies, so no outside
        // object can change the node's values.
        this.position = position.copy();
        this.size = size.copy();
    }

    public byte[] getData() {
        return data;
    }

    public PointF getPosition() {
        return position.copy();
    }

    public SizeF getSize() {
        return size.copy();
    }

    public Hyperlink getHyperlink() {
        return hyperlink;
    }

    public void setHyperlink(Hyperlink value) {
        hyperlink = value;
    }

    /**
     * The node to draw, or null for an image with no data. An image whose bytes were prepared
     * before comes back sharing the earlier bytes, so its bitmap is defined once.
     */
    public ImageNode prepare(NodeVisitor visitor, ResourceSet resources, boolean inline, boolean mask) {
        // Null or zero-length data produces no node at all, so callers must handle a null result.
        if (data == null || data.length == 0) {
            return null;
        }
        // share returns the first array seen with equal content. If two images have identical
        // bytes, the second prepared node holds the first one's array.
        ImageNode prepared = new ImageNode(resources.share(data), position, size);
        // The hyperlink reference is passed on as it is, not copied.
        prepared.hyperlink = hyperlink;
        return prepared;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitImage(this);
    }
}
