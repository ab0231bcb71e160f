/*
 * Specializes the loader base d for HTML. Both constructors pass the settings, the converter
 * options where given, and the resource loader up unchanged. do__3 parses an HTML string into the
 * node tree of class a and hands that tree to the inherited do__10, whose result is cast to
 * HtmlDocument.
 */
package com.aspose.p883e881b.pa5e0ff62;

import com.aspose.css.ResourceLoader;
import com.aspose.p883e881b.p6a2feef8.html.HtmlDocument;

/**
 * Builds HTML documents from streams or raw HTML; the pages of frames and iframes are built the
 * same way from their HTML.
 */
public class HtmlDocumentLoader extends d {
    public HtmlDocumentLoader(com.aspose.p883e881b.c settings, ResourceLoader resourceLoader) {
        super(settings, resourceLoader);
    }

    public HtmlDocumentLoader(com.aspose.p883e881b.p7cce53cf.pf4dd765c.b converterOptions, com.aspose.p883e881b.c settings,
            ResourceLoader resourceLoader) {
        super(converterOptions, settings, resourceLoader);
    }

    @Override
    protected HtmlDocument do__3(String html) {
        // The encoding passed to a only matters when bytes are read. do__2 parses the held string
        // directly, so here it has no effect on the result.
        return (HtmlDocument) do__10(new com.aspose.p883e881b.pa5e0ff62.pf4dd765c.a(html, do__2().for__2()).do__2());
    }
}
