/*
 * Writes a paged document as one XHTML file plus a separate stylesheet, buffering both in memory
 * until finish runs. Callers drive it through beginPage, beginBlock, drawText or drawImage,
 * endBlock and endPage, which nest as page div, paragraph and span. The first beginPage emits the
 * doctype and head and opens the body. Font files and images are passed to the OutlineWriter
 * callback, which saves them and returns the names used in the markup and CSS. finish, or dispose,
 * closes the body and hands the HTML buffer to the callback, then writes or splits the CSS buffer;
 * each step runs only once, because its writer is set to null afterwards.
 */
package com.aspose.html.export;

import com.aspose.api.PageRenderer;
import com.aspose.check.Guard;
import com.aspose.render.io.lang.FileOutlineWriter;
import com.aspose.render.io.lang.OutlineWriter;
import com.aspose.render.io.lang.ResourceProvider;
import com.aspose.render.io.lang.lang.CssFormat;
import com.aspose.render.io.lang.lang.NameGenerator;
import com.aspose.render.io.lang.lang.StyleModel;
import com.aspose.render.io.lang.lang.StyleSheet;
import com.aspose.render.io.lang.lang.system.StyleBlock;
import com.aspose.slides.drawing.fonts.FontFace;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement;
import com.aspose.slides.drawing.render.system.ProgressListener;
import com.aspose.slides.drawing.render.system.ProgressEventArgs;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.GC;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Path;
import com.aspose.slides.ms.system.io.Stream;

public class HtmlExporter implements PageRenderer, Disposable {
    static final String DTD_SYSTEM_ID = "http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd";
    static final String DTD_PUBLIC_ID = "-//W3C//DTD XHTML 1.0 Transitional//EN";
    static final String XHTML_NAMESPACE = "http://www.w3.org/1999/xhtml";
    /**
     * Counts pages begun, so it holds 1 during the first page; it is used for progress reports and
     * passed to splitImports when the stylesheet is split.
     */
    private int pageIndex = 0;
    /**
     * Set to null by closeHtmlWriter, which makes a second finish skip the HTML step.
     */
    private StyleSheet htmlWriter;
    private final NameGenerator state;
    private final com.aspose.rendering.io.html.html.HtmlBuilder xmlWriter;
    private final String stylesheetUrl;
    private final OutlineWriter resourceHandler;
    private final String fileName;
    /**
     * Built on cssStream; it records family-name and file-name pairs for exported fonts, and
     * finishStylesheet sets it to null once the CSS has been written.
     */
    private StyleBlock resourceMap;
    private final MemoryStream cssStream;
    private final MemoryStream htmlStream;
    private final ResourceProvider pathResolver;
    private final String cssFileName;
    private ProgressListener progressListener;
    /**
     * Stays true until the first beginPage writes the document prologue, so the prologue appears
     * only once.
     */
    private boolean headerPending;

    /**
     * Saves resources through a FileOutlineWriter built from the file name, with default
     * ExportSettings and no progress listener.
     */
    HtmlExporter(String fileName, String stylesheetUrl) {
        this(fileName, stylesheetUrl, new FileOutlineWriter(fileName),
                new ExportSettings(), null);
    }

    HtmlExporter(String fileName, String stylesheetUrl, ExportSettings stylesheetTable) {
        this(fileName, stylesheetUrl, new FileOutlineWriter(fileName), stylesheetTable, null);
    }

    public HtmlExporter(String fileName, String stylesheetUrl, OutlineWriter callback, ProgressListener progress) {
        this(fileName, stylesheetUrl, callback, new ExportSettings(), progress);
    }

    /**
     * The callback must be non-null, because the resource provider and the optional style template
     * name are read from it immediately.
     */
    HtmlExporter(String fileName, String stylesheetUrl, OutlineWriter callback, ExportSettings stylesheetTable,
            ProgressListener progress) {
        Guard.checkNotNull(callback, "callback");
        // Only the bare file name is kept, for writeDocument; the full argument seeds the
        // NameGenerator.
        this.fileName = Path.getFileName(fileName);
        this.stylesheetUrl = stylesheetUrl;
        this.state = new NameGenerator(CssFormat.toIdentifier(fileName));
        this.resourceHandler = callback;
        this.progressListener = progress;
        this.pathResolver = this.resourceHandler.getResources();
        this.cssFileName = this.resourceHandler.getStyleTemplate();
        this.cssStream = new MemoryStream();
        this.resourceMap = new StyleBlock(this.cssStream, stylesheetTable.getCssOptions());
        this.htmlStream = new MemoryStream();
        String stylesheetName = this.cssFileName;
        // Without a template name from the callback, the HTML refers to a path resolved from
        // "style.css", the same name that finishStylesheet falls back to.
        if (stylesheetName == null) {
            stylesheetName = this.pathResolver.getStylePath("style.css");
        }
        this.htmlWriter = new StyleModel(this.htmlStream, this.resourceMap,
                this.pathResolver, stylesheetName);
        this.xmlWriter = new com.aspose.rendering.io.html.html.HtmlBuilder(htmlWriter);
        this.headerPending = true;
    }

    /**
     * Uses an empty stylesheetUrl, which beginPage writes as the document title.
     */
    public HtmlExporter(String fileName) {
        this(fileName, StringHelper.EMPTY);
    }

    @Override
    public final void beginPage(float width, float height) {
        // The increment comes before reporting, so the first page reports index 1.
        this.pageIndex++;
        reportProgress(this.pageIndex, 0);
        if (this.headerPending) {
            xmlWriter.writeDocType("html", DTD_PUBLIC_ID, DTD_SYSTEM_ID, null);
            xmlWriter.startHtml(XHTML_NAMESPACE, false).startHead();
            // Writes an element carrying "content-type" and a charset taken from the writer's own
            // encoding, so the declared charset matches the bytes produced.
            xmlWriter.startElement(24).attribute(39, "content-type")
                    .attribute(40, StringHelper.format("text/html;charset={0}", xmlWriter.getEncoding().getWebName()))
                    .endElement();
            // stylesheetUrl becomes the title text; the body opened here stays open until
            // closeHtmlWriter closes it.
            xmlWriter.writeTitle(stylesheetUrl).endElement().startBody();
            this.headerPending = false;
        }
        // The page div is left open and endPage closes it, so every beginPage must be paired with
        // one endPage.
        xmlWriter.startDiv().startStyle().styleProperty(41, "relative")
                .styleProperty(32, CssFormat.toLength(width))
                .styleProperty(17, "100%").endStyle();

    }

    @Override
    public final void endPage() {
        // Closes the div from beginPage, then reports the page as finished (state 1, 100%).
        xmlWriter.endElement();
        reportProgress(this.pageIndex, 1);
    }

    @Override
    public final void beginBlock(float top, float lineSpacing, float fontSize) {
        xmlWriter.startParagraph().startStyle().styleProperty(31, CssFormat.toLength(top))
                .styleProperty(28, "0").styleProperty(42, "justify")
                .styleProperty(32, CssFormat.toLength(lineSpacing));
        // A font size of zero or less adds no size property, so the paragraph keeps its inherited
        // size.
        if (fontSize > 0.0f) {
            xmlWriter.styleProperty(26, CssFormat.toLength(fontSize));
        }

        xmlWriter.endStyle();
    }

    @Override
    public final void endBlock() {
        xmlWriter.endElement();
    }

    /**
     * Line breaks and line heights produce no markup; layout comes only from block and span
     * styles.
     */
    @Override
    public final void endLine() {
    }

    @Override
    public final void setLineHeight(float height) {
    }

    /**
     * Exports each font file at most once per callback and registers it in the style block; faces
     * without a family name are skipped and get no CSS entry.
     */
    private void ensureFontRegistered(FontFace ToolbarLabels) {
        if (StringHelper.isNullOrEmpty(ToolbarLabels.getFamilyName())) {
            return;
        }
        String fontFamily = Path.getFileName(ToolbarLabels.getFilePath());
        if (!resourceMap.contains(ToolbarLabels.getFamilyName(), fontFamily)) {
            // This stream is used only to compute the key; saving opens a fresh stream rather than
            // reusing this one.
            Stream fontData = ToolbarLabels.getFontSource().openStream();
            // The key combines a content digest with the byte length, so identical font data
            // reached through different paths resolves to one saved file.
            String fontDataKey = StringHelper.format("{0}_{1}", CssTextRenderer.digestOf(fontData),
                    fontData.getLength());
            String[] name = new String[]{fontFamily};
            // If the callback already knows "key_basename", name[0] receives the stored name and
            // nothing is saved; otherwise saveStream returns the name actually used and that name
            // is registered. For example, digest D, length 1000 and file arial.ttf give the lookup
            // key "D_1000_arial".
            boolean shouldExport = !resourceHandler.tryGetName(
                    StringHelper.format("{0}_{1}", fontDataKey, Path.getFileNameWithoutExtension(name[0])), name);
            fontFamily = name[0];
            if (shouldExport) {
                fontFamily = resourceHandler.saveStream(ToolbarLabels.getFontSource().openStream(), fontFamily);
                resourceHandler.registerName(
                        StringHelper.format("{0}_{1}", fontDataKey, Path.getFileNameWithoutExtension(fontFamily)),
                        fontFamily);
            }

            resourceMap.add(ToolbarLabels.getFamilyName(), fontFamily);
        }

    }

    @Override
    public final void drawText(FontFace ToolbarLabels, String text, float fontSize, int fontStyle, ObjectKey color,
                               float clipRight, String renderingMode) {
        this.ensureFontRegistered(ToolbarLabels);
        xmlWriter.startSpan();
        // The family name is quoted so that names with spaces stay one CSS value; clipRight is
        // written as a length as well.
        xmlWriter.startStyle().styleProperty(12, CssFormat.toLength(fontSize))
                .styleProperty(11, StringHelper.concat("\"", ToolbarLabels.getFamilyName(), "\""))
                .styleProperty(10, CssFormat.toColor(color.getColor().toArgb()))
                .styleProperty(29, CssFormat.toLength(clipRight));
        // fontStyle is a bit set: bit 1 adds bold and bit 2 adds italic, so a value of 3 emits
        // both.
        if ((fontStyle & 1) == 1) {
            xmlWriter.styleProperty(14, "bold");
        }

        if ((fontStyle & 2) == 2) {
            xmlWriter.styleProperty(13, "italic");
        }

        xmlWriter.endStyle().writeText(text).endElement();
    }

    @Override
    public final void drawTextWithFont(FontFace ToolbarLabels, String text, float fontSize, int fontStyle,
                                       ObjectKey fontSwitch, String color, String span) {
        // Wraps the span in an anchor built from the span argument; fontSwitch is used as the
        // colour key, clipRight is 0, and the color string goes into the renderingMode parameter.
        this.xmlWriter.startAnchor(span);
        this.drawText(ToolbarLabels, text, fontSize, fontStyle, fontSwitch, 0.0F, color);
        this.xmlWriter.endElement();
    }

    @Override
    public final void drawImage(float top, float left, ImageElement image, String imagePath) {
        // One-element array acting as an out-parameter: readTag fills in an index that writeImage
        // receives together with the returned suffix.
        int[] imgIndex = new int[]{0};
        String suffix = state.readTag(image.getImageData(), 0, imgIndex);
        String resourcePath = resourceHandler.writeImage(image.getImageData(), imgIndex[0], suffix);
        xmlWriter.writeImage(resourcePath, image.getBounds().getSize(), top, left).endElement();
    }

    /**
     * Closes the two open elements (body and html), flushes, then passes the buffer to the
     * callback under the bare file name.
     */
    private void closeHtmlWriter() {
        if (this.htmlWriter != null) {
            xmlWriter.endElement().endElement();
            htmlWriter.flush();
            // Rewinds the buffer, because writing left its position at the end and the callback
            // reads from the current position.
            htmlStream.seek(0L, 0);
            resourceHandler.writeDocument(htmlStream, fileName);
            htmlWriter.close();
            htmlWriter.dispose();
            htmlWriter = null;
        }
    }

    private void finishStylesheet() {
        if (resourceMap != null) {
            resourceMap.flush();
            cssStream.seek(0L, 0);
            // The whole CSS buffer is written as one file when there are no offsets, or only one
            // offset lying at or past the end of the data; for example, offsets [500] with a
            // length of 500 give one file, while offsets [0] with a length of 500 go to
            // splitImports.
            if (resourceMap.getOffsets().size() <= 1 && (resourceMap.getOffsets().size() != 1
                    || (Integer) resourceMap.getOffsets().get_Item(0) >= cssStream.getLength())) {
                String stylesheetName = cssFileName;
                if (stylesheetName == null) {
                    stylesheetName = "style.css";
                }

                resourceHandler.writeStyle(cssStream, stylesheetName);
            } else {
                String stylesheetName = cssFileName;
                if (stylesheetName == null) {
                    stylesheetName = "style.css";
                }

                CssTextRenderer.splitImports(stylesheetName, pageIndex, resourceMap, cssStream, resourceHandler);
            }

            resourceMap.close();
            resourceMap.dispose();
            resourceMap = null;
        }

    }

    /**
     * The HTML is closed before the CSS; repeat calls do nothing, because both writers are set to
     * null.
     */
    public final void finish() {
        closeHtmlWriter();
        finishStylesheet();
    }

    /**
     * Only disposing == true finishes the output; false does nothing.
     */
    protected void closeIfNeeded(boolean disposing) {
        if (disposing) {
            finish();
        }

    }

    @Override
    public final void dispose() {
        closeIfNeeded(true);
        GC.suppressFinalize(this);
    }

    // state 0 marks a started page (50%), any other state a finished one (100%)
    private void reportProgress(int pageIndex, int state) {
        if (this.progressListener == null) {
            return;
        }

        int progress = state == 0 ? 50 : 100;
        this.progressListener.onProgress(new ProgressEventArgs(pageIndex, progress, state));
    }
}
