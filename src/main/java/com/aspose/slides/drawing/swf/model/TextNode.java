/*
 * Carries one run of text with its font, colour, position and size, plus an optional transform,
 * clip and hyperlink.
 */
package com.aspose.slides.drawing.swf.model;

import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;

/**
 * A run of text drawn from its baseline origin, in one font and colour.
 */
public class TextNode extends DocumentNode {
    private final String text;
    private final Font font;
    /**
     * A colour key whose alpha, red, green and blue parts are packed into the text definition.
     */
    private final ObjectKey color;
    private final PointF origin;
    private final SizeF size;
    private Matrix transform;
    private PathNode clip;
    private Hyperlink hyperlink;

    public TextNode(String text, Font font, ObjectKey color, PointF origin, SizeF size) {
        this.text = text;
        this.font = font;
        this.color = color;
        // Origin and size are copied on the way in and on the way out, so no outside object shares
        // them.
        this.origin = origin.copy();
        this.size = size.copy();
    }

    public String getText() {
        return text;
    }

    public Font getFont() {
        return font;
    }

    public ObjectKey getColor() {
        return color;
    }

    /**
     * Definitions puts the text box's top at origin y minus the font ascent. For example, with y
     * 30 and ascent 8 the box starts at 22.
     */
    public PointF getOrigin() {
        return origin.copy();
    }

    public SizeF getSize() {
        return size.copy();
    }

    public Matrix getTransform() {
        return transform;
    }

    public void setTransform(Matrix value) {
        transform = value;
    }

    public PathNode getClip() {
        return clip;
    }

    public void setClip(PathNode value) {
        clip = value;
    }

    public Hyperlink getHyperlink() {
        return hyperlink;
    }

    public void setHyperlink(Hyperlink value) {
        hyperlink = value;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitText(this);
    }
}
