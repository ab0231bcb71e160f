/*
 * Writes the movie's background colour tag and then, only when view settings were set on the
 * context, a frame action holding the page layout.
 */
package com.aspose.slides.drawing.swf.writer;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.drawing.graphics.ObjectKey;

/**
 * Writes the background colour and, when the document gives them, the view settings.
 */
public class PageLayoutWriter {
    private final DocumentContext context;

    public PageLayoutWriter(DocumentContext context) {
        this.context = context;
    }

    public void write() {
        BitWriter background = new BitWriter();
        // The body is three bytes (red, green, blue), so writeTag always gives this tag the short
        // header.
        background.writeUI8(ObjectKey.pageBackground.getRed()).writeUI8(ObjectKey.pageBackground.getGreen()).writeUI8(ObjectKey.pageBackground.getBlue());
        context.getWriter().writeTag(new Tag(9, background.toArray()));
        if (context.getViewSettings() != null) {
            Dictionary<String, String> variables = new Dictionary<String, String>();
            // The layout number goes out as decimal text under the name pageLayout.
            variables.addItem("pageLayout", String.valueOf(context.getViewSettings().getPageLayout()));
            context.getWriter().writeTag(DocumentContext.setVariables(variables, false));
        }
    }
}
