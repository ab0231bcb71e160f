/*
 * A page node with a fixed width and height. Its accept wraps the visits of its children in page
 * start and end calls.
 */
package com.aspose.slides.drawing.swf.model;

/**
 * A page of the given size; its source is the node it was made from, which names it.
 */
public class Page extends DocumentNode {
    /**
     * Kept for reference only. accept never visits the source, only the page's own children.
     */
    private final DocumentNode source;
    private final float width;
    private final float height;

    public Page(DocumentNode source, float width, float height) {
        this.source = source;
        this.width = width;
        this.height = height;
    }

    public DocumentNode getSource() {
        return source;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitPageStart(this);
        super.accept(visitor);
        visitor.visitPageEnd(this);
    }
}
