/*
 * Turns the collected bookmarks into one frame action of numbered variable pairs, written straight
 * to the movie's tag stream.
 */
package com.aspose.slides.drawing.swf.writer;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.pageconvert.RenderOptions;

/**
 * Writes the bookmarks as variables the viewer reads: each title with the page it points at.
 */
public class OutlineWriter {
    private final DocumentContext context;

    public OutlineWriter(DocumentContext context) {
        this.context = context;
    }

    public void write(RenderOptions options) {
        // With no bookmarks, no tag is written at all.
        if (context.getBookmarks().size() == 0) {
            return;
        }
        Dictionary<String, String> variables = new Dictionary<String, String>();
        // Index i names both variables of a pair: two bookmarks give bookmark0, bookmarkPage0,
        // bookmark1 and bookmarkPage1, with the page as decimal text counted from 1.
        for (int i = 0; i < context.getBookmarks().size(); i++) {
            variables.addItem("bookmark" + i, context.getBookmarks().get_Item(i).getKey());
            variables.addItem("bookmarkPage" + i, String.valueOf(context.getBookmarks().get_Item(i).getValue()));
        }
        context.getWriter().writeTag(DocumentContext.setVariables(variables, false));
    }
}
