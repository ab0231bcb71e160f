/*
 * Specialises CssTextRenderer for XHTML 1.0 output. It supplies the XML declaration and DOCTYPE,
 * the head content and the XHTML namespace. In the head it writes the charset meta and, unless
 * output is embedded, a link to the external style sheet.
 */
package com.aspose.html.export;

import com.aspose.render.io.lang.OutlineWriter;
import com.aspose.slides.drawing.render.system.ProgressListener;

/**
 * Writes the laid-out text as XHTML 1.0 pages with their CSS.
 */
public class XhtmlTextRenderer extends CssTextRenderer {
    /**
     * Kept so that writeHeadContent can read the output options at the moment the head is written,
     * not at construction time.
     */
    private final ExportSettings settings;

    public XhtmlTextRenderer(ExportSettings settings, String fileName, String title, OutlineWriter output,
            ProgressListener listener) {
        super(settings, fileName, title, output, listener);
        this.settings = settings;
    }

    @Override
    protected void writePrologue() {
        // The XML declaration must come before the DOCTYPE, and both must come before any element.
        // The public and system ids are taken from the HtmlExporter constants.
        getWriter().writeRaw("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!DOCTYPE html PUBLIC \""
                + HtmlExporter.DTD_PUBLIC_ID + "\" \"" + HtmlExporter.DTD_SYSTEM_ID + "\">\n");
    }

    @Override
    protected void writeHeadContent() {
        getWriter().writeMeta("Content-Type", "text/html; charset=utf-8");
        // Embedded output gets its CSS in a style element when the page is finished.
        if (!settings.getOutputOptions().isEmbedded()) {
            getWriter().writeStyleLink();
        }
    }

    @Override
    protected String getNamespace() {
        return HtmlExporter.XHTML_NAMESPACE;
    }
}
