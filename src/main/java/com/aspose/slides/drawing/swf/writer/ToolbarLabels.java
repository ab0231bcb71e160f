/*
 * Builds a label tag 43 with the text toolbar, the same kind of tag that complete writes for page
 * names.
 */
package com.aspose.slides.drawing.swf.writer;

/**
 * The label of the viewer's toolbar frame.
 */
public final class ToolbarLabels {
    private ToolbarLabels() {
    }

    public static Tag create() {
        return new Tag(43, new BitWriter().writeString("toolbar").toArray());
    }
}
