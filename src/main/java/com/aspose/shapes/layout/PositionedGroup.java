/*
 * Pairs a content area's box, passed to LayoutNode, with the content group placed in it; it does
 * no layout of its own.
 */
package com.aspose.shapes.layout;

/**
 * A part of the form's content placed in a content area of a page. Its offset is the area's
 * position on the page, and the content draws from there.
 */
public class PositionedGroup extends LayoutNode {

    private final LayoutGroup content;

    public PositionedGroup(BoxInfo area, LayoutGroup content) {
        super(area);
        this.content = content;
    }

    public final LayoutGroup getContent() {
        return content;
    }
}
