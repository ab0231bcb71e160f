/*
 * A titled node visited once through visitBookmark. Children added to it are never visited.
 */
package com.aspose.slides.drawing.swf.model;

/**
 * An outline entry pointing at the page it stands in.
 */
public class Bookmark extends DocumentNode {
    public Bookmark(String title) {
        super(title);
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitBookmark(this);
    }
}
