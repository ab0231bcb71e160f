/*
 * Groups child nodes under one hyperlink, with the transform and clip they share.
 */
package com.aspose.slides.drawing.swf.model;

import com.aspose.slides.drawing.graphics.Matrix;

/**
 * Content that opens a hyperlink when clicked, optionally clipped.
 */
public class Link extends DocumentNode {
    private final Hyperlink hyperlink;
    private final Matrix transform;
    private final PathNode clip;

    public Link(Hyperlink hyperlink, Matrix transform, PathNode clip) {
        this.hyperlink = hyperlink;
        this.transform = transform;
        this.clip = clip;
    }

    public Hyperlink getHyperlink() {
        return hyperlink;
    }

    public Matrix getTransform() {
        return transform;
    }

    public PathNode getClip() {
        return clip;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        // Children are visited between the two link calls, so a visitor can keep link state open
        // for everything inside the link.
        visitor.visitLinkStart(this);
        super.accept(visitor);
        visitor.visitLinkEnd(this);
    }
}
