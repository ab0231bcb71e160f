/*
 * Stores a page layout code as a raw integer and hands itself to visitViewSettings. Its children
 * are never visited.
 */
package com.aspose.slides.drawing.swf.model;

/**
 * How the viewer lays the pages out at first.
 */
public class ViewSettings extends DocumentNode {
    private final int pageLayout;

    public ViewSettings(int pageLayout) {
        this.pageLayout = pageLayout;
    }

    public int getPageLayout() {
        return pageLayout;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitViewSettings(this);
    }
}
