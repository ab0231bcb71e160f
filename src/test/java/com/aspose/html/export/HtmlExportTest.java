/*
 * Drives the XHTML export end to end against an in-memory output sink and checks the exact markup,
 * style sheets and font and image files it produces. Most tests build an ExportSettings and hand
 * it, with a Files sink, to an XhtmlTextRenderer or an HtmlExporter. They then make layout calls
 * in order: writeSection, openBlock, content, closeBlock, writePage for the renderer, or
 * beginPage, beginBlock, endBlock, endPage, finish for the exporter. Finally they read back what
 * the sink saved. Files records every write in insertion order, so assertions can pin both the
 * content and the order in which fonts, images, the page and the CSS were written. Shared helpers
 * load one bundled font under any family name and build a single-line shape.
 */
package com.aspose.html.export;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.aspose.globalization.graphics.TextAttributes;
import com.aspose.render.io.lang.OutlineWriter;
import com.aspose.render.io.lang.ResourceProvider;
import com.aspose.slides.drawing.fonts.FontFace;
import com.aspose.slides.drawing.fonts.FontLoader;
import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.drawing.graphics.Pen;
import com.aspose.slides.drawing.render.system.Hyperlink;
import com.aspose.slides.drawing.render.system.ProgressEventArgs;
import com.aspose.slides.ms.system.ArgumentNullException;
import com.aspose.slides.ms.system.KeyNotFoundException;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Stream;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathFigure;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement;

class HtmlExportTest {
    /**
     * Image payload passed unchanged to writeImage and ImageElement; the tests check only where it
     * ends up, and the embedded-output test looks for its base64 form inside a data URI.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0};

    /** Keeps every file in memory, under the name it was asked for, numbering a name used twice. */
    static class Files implements OutlineWriter {
        /**
         * Insertion-ordered so the tests can compare the sequence of writes against List.of(...);
         * writeDocument, writeStyle, writeImage and writeRaster overwrite an existing entry of the
         * same name, and only saveStream avoids that.
         */
        final Map<String, byte[]> saved = new LinkedHashMap<>();
        /**
         * Backs tryGetName and registerName; a later registerName for the same key replaces the
         * earlier name.
         */
        final Map<String, String> keys = new HashMap<>();

        public ResourceProvider getResources() {
            return new ResourceProvider("/nonexistent-dir");
        }

        /**
         * Always null, so every CSS assertion below is checked with no template supplied by the
         * sink.
         */
        public String getStyleTemplate() {
            return null;
        }

        public void writeDocument(Stream content, String name) {
            saved.put(name, read(content));
        }

        public void writeStyle(Stream content, String name) {
            saved.put(name, read(content));
        }

        /**
         * Always null; the split-CSS test still expects an imported file named style1p1.css, so
         * that name is chosen by the caller and arrives through saveStream or writeStyle.
         */
        public String getImportName(int importCount, int index) {
            return null;
        }

        /**
         * Out-parameter lookup: on a hit the name goes into name[0], so the caller must pass an
         * array of at least one element; on a miss the array is left untouched and false is
         * returned.
         */
        public boolean tryGetName(String key, String[] name) {
            if (!keys.containsKey(key)) {
                return false;
            }
            name[0] = keys.get(key);
            return true;
        }

        public void registerName(String key, String name) {
            keys.put(key, name);
        }

        /**
         * A first save keeps its name; a repeat of the same name is stored under a "2_" prefix,
         * and that key is returned so the caller links to the right entry. Only one prefix is ever
         * added, so a third save of the same name replaces the "2_" entry.
         */
        public String saveStream(Stream content, String name) {
            String unique = saved.containsKey(name) ? "2_" + name : name;
            saved.put(unique, read(content));
            return unique;
        }

        /**
         * Keeps the array as given and returns the requested name unchanged, so the page links to
         * exactly the name the renderer chose, e.g. doc_img1.png.
         */
        public String writeImage(byte[] data, int format, String name) {
            saved.put(name, data);
            return name;
        }

        /**
         * Raster images land in the same map as other images, so the tests see no difference
         * between the two paths.
         */
        public String writeRaster(byte[] data, int format, String name) {
            return writeImage(data, format, name);
        }

        /**
         * Decodes a saved file as UTF-8; for a name never saved, saved.get returns null and the
         * String constructor throws NullPointerException, failing the test at the lookup.
         */
        String text(String name) {
            return new String(saved.get(name), StandardCharsets.UTF_8);
        }

        /**
         * Copies from the stream's current position to its end in 4096-byte chunks; a stream
         * already at its end yields an empty array, and the stream is neither rewound nor closed
         * here.
         */
        private static byte[] read(Stream content) {
            MemoryStream copy = new MemoryStream();
            byte[] buffer = new byte[4096];
            int n;
            // Stops on the first read that returns zero or less, which ends the copy.
            while ((n = content.read(buffer, 0, buffer.length)) > 0) {
                copy.write(buffer, 0, n);
            }
            return copy.toArray();
        }
    }

    /**
     * Every family name loads the same bundled subset font bytes, so Mono and Other differ only in
     * name, and a fresh load is a valid reference for comparing saved font files. A missing
     * resource leaves in null and makes readAllBytes throw.
     */
    private static FontFace face(String name) throws Exception {
        try (InputStream in = HtmlExportTest.class.getResourceAsStream("/com/aspose/truetype/DejaVuSansMono-subset.ttf")) {
            return new FontLoader().load(new MemoryStream(in.readAllBytes()), name);
        }
    }

    /**
     * An attribute set carrying the font under key 23, the form writeTextRun takes in these tests.
     */
    private static TextAttributes run(Font font) {
        return new TextAttributes(1).set(23, font);
    }

    /**
     * One figure from (0,0) to (40,30) stroked with a 2-unit pen and wrapped in a group; the SVG
     * assertions need only a stroke to appear.
     */
    private static ShapeGroup line() {
        PathFigure figure = new PathFigure();
        figure.addLine(new PointF(0, 0), new PointF(40, 30));
        PathShape path = new PathShape(new Pen(new ObjectKey(0xFF0000FF), 2f));
        path.addFigure(figure);
        ShapeGroup group = new ShapeGroup();
        group.add(path);
        return group;
    }

    /**
     * The page path includes a directory, yet the tests look the page up as doc.html and images as
     * doc_img1.png, so the sink receives bare file names built from the path's last segment.
     */
    private static XhtmlTextRenderer renderer(ExportSettings settings, Files files) {
        return new XhtmlTextRenderer(settings, "out/doc.html", "Title", files, null);
    }

    @Test
    void layoutCallsWriteThePageItsCssFontsOnceImageAndShapeAsSvg() throws Exception {
        // Layered output with image format 4: the test expects the raster image as doc_img1.png
        // and the shape as doc_img2.svg, so one counter numbers both.
        ExportSettings settings = new ExportSettings();
        settings.setLayered(true);
        settings.setImageFormat(4);
        Files files = new Files();
        XhtmlTextRenderer html = renderer(settings, files);
        Font font = new Font(10, 0, face("Mono"));
        html.writeSection();
        // The face is registered once and used by two text runs, and the CSS must still hold a
        // single @font-face.
        html.addFontFace(1, "Mono");
        html.addFontVariant(1, null);
        html.openBlock(200, 150);
        // The expected inline style has top:3em and left:1.5em, a tenth of the 30 and 15 given
        // here.
        html.writeLine(new TextAttributes(1).set(0, 15f).set(1, 30f));
        html.writeTextRun("AA", run(font));
        html.writeLink(new Hyperlink("www.example.com"));
        html.writeTextRun("A<A", run(font));
        html.closeLink();
        html.writeImage(new PointF(5, 6), new SizeF(7, 8), PNG, false, false, false, null);
        html.writeShape(line(), null);
        // Pages and CSS are read only after writePage and dispose; the expected save order puts
        // the font and both images before doc.html and style.css.
        html.finishPage();
        html.closeBlock();
        html.writePage();
        html.dispose();

        String page = files.text("doc.html");
        assertTrue(page.startsWith("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!DOCTYPE html PUBLIC"), page);
        assertTrue(page.contains("<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta http-equiv=\"Content-Type\" "
                + "content=\"text/html; charset=utf-8\" /><link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />"
                + "<title>Title</title></head><body><div class=\"c2\"><div class=\"view\"><div class=\"c3 c4\">"), page);
        assertTrue(page.contains("style=\"top:3em; left:1.5em;\""), page);
        assertTrue(page.contains("<a href=\"http://www.example.com\" target=\"_blank\">"), page);
        assertTrue(page.contains(">A&lt;A</span></a>"), page);
        assertTrue(page.contains("<img src=\"doc_img1.png\""), page);
        assertTrue(page.contains("<img src=\"doc_img2.svg\""), page);
        String svg = files.text("doc_img2.svg");
        assertTrue(svg.startsWith("<svg") && svg.contains("stroke"), svg);
        String css = files.text("style.css");
        // split(...).length - 1 counts occurrences only while the text does not end with the
        // separator, because split drops trailing empty strings; here a rule body always follows.
        assertEquals(1, css.split("@font-face").length - 1, css);
        assertTrue(css.contains("src: url('Mono.ttf')"), css);
        assertTrue(css.contains("sup {vertical-align:baseline; position:relative; top:-0.4em;}"), css);
        assertTrue(css.contains("font-family:\"Mono\", \"Times New Roman\";"), css);
        // The saved font file equals the loaded face's data byte for byte.
        assertArrayEquals(face("Mono").getData(), files.saved.get("Mono.ttf"));
        assertEquals(List.of("Mono.ttf", "doc_img1.png", "doc_img2.svg", "doc.html", "style.css"),
                new ArrayList<>(files.saved.keySet()));
    }

    @Test
    void pagesToXhtmlWriteThePageItsCssFontsAndImages() throws Exception {
        Files files = new Files();
        List<String> progress = new ArrayList<>();
        // Each progress event is recorded as current/max; two pages give two events each: 1/50,
        // 1/100, 2/50, 2/100.
        HtmlExporter exporter = new HtmlExporter("out/book.html", "Book", files,
                e -> progress.add(e.getCurrent() + "/" + e.getMax()));
        FontFace mono = face("Mono");
        FontFace other = face("Other");
        exporter.beginPage(600, 800);
        exporter.beginBlock(10, 14, 12);
        // The span is expected to turn style argument 3 into bold plus italic, 50 into
        // margin-right:50pt, and colour 0xFFFF0000 into #ff0000, its low 24 bits.
        exporter.drawText(mono, "AA", 12, 3, new ObjectKey(0xFFFF0000), 50, null);
        // The last argument becomes the link target, so the span is wrapped in <a href="#p2">.
        exporter.drawTextWithFont(other, "A", 10, 0, new ObjectKey(0xFF000000), null, "#p2");
        exporter.endBlock();
        exporter.endPage();
        exporter.beginPage(600, 800);
        exporter.beginBlock(20, 14, 0);
        exporter.drawText(mono, "A & A", 12, 0, new ObjectKey(0xFF000000), 0, null);
        // The expected img tag takes width 30 and height 20 from the element size, and top:40pt
        // and left:50pt from the two leading arguments, in that order.
        exporter.drawImage(40, 50, new ImageElement(new PointF(0, 0), new SizeF(30, 20), PNG), null);
        exporter.endBlock();
        exporter.endPage();
        exporter.finish();
        exporter.dispose();

        String page = files.text("book.html");
        assertTrue(page.startsWith("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\""), page);
        assertTrue(page.contains("<meta http-equiv=\"content-type\" content=\"text/html;charset=utf-8\" />"), page);
        assertTrue(page.contains("<title>Book</title>"), page);
        // Each beginPage/endPage pair is expected to yield one relatively positioned div, so two
        // pages give two.
        assertEquals(2, page.split("<div style=\"position:relative;").length - 1, page);
        assertTrue(page.contains("font-family:&quot;Mono&quot;; color:#ff0000; margin-right:50pt; font-weight:bold; "
                + "font-style:italic;\">AA</span>"), page);
        assertTrue(page.contains("<a href=\"#p2\"><span"), page);
        assertTrue(page.contains(">A &amp; A</span>"), page);
        assertTrue(page.contains("<img src=\"book_img1.png\" alt=\"\" width=\"30\" height=\"20\" "
                + "style=\"position:absolute; top:40pt; left:50pt\" />"), page);
        assertTrue(page.endsWith("</body></html>"), page);
        String css = files.text("style.css");
        assertTrue(css.contains("font-family: \"Mono\";\n\tsrc: url('Mono.ttf');"), css);
        assertTrue(css.contains("font-family: \"Other\";\n\tsrc: url('Other.ttf');"), css);
        assertEquals(2, css.split("@font-face").length - 1, css);
        // Two faces give two font files, saved before the image, the page and the CSS.
        assertEquals(List.of("Mono.ttf", "Other.ttf", "book_img1.png", "book.html", "style.css"),
                new ArrayList<>(files.saved.keySet()));
        assertEquals(List.of("1/50", "1/100", "2/50", "2/100"), progress);
    }

    @Test
    void anExporterOfAFileNameWritesNextToIt(@org.junit.jupiter.api.io.TempDir java.nio.file.Path dir) throws Exception {
        // With only a file name, the exporter writes to disk, and the page, style.css and Mono.ttf
        // all land in the page's directory.
        HtmlExporter exporter = new HtmlExporter(dir.resolve("page.html").toString());
        exporter.beginPage(100, 100);
        exporter.drawText(face("Mono"), "A", 12, 0, new ObjectKey(0xFF000000), 0, null);
        exporter.endPage();
        exporter.finish();
        assertTrue(java.nio.file.Files.readString(dir.resolve("page.html")).contains(">A</span>"));
        assertTrue(java.nio.file.Files.readString(dir.resolve("style.css")).contains("url('Mono.ttf')"));
        assertArrayEquals(face("Mono").getData(), java.nio.file.Files.readAllBytes(dir.resolve("Mono.ttf")));
    }

    @Test
    void aStyleSheetWithMoreRulesThanAFileHoldsIsSplitIntoImportedFiles() throws Exception {
        ExportSettings settings = new ExportSettings();
        // With CSS option 1, the test expects the second font's rule moved into an imported file:
        // style.css starts with an @import of style1p1.css and holds only the Mono rule.
        settings.setCssOptions(1);
        Files files = new Files();
        // Empty title and no progress listener; this five-argument constructor also takes the
        // settings.
        HtmlExporter exporter = new HtmlExporter("book.html", "", files, settings, null);
        exporter.beginPage(100, 100);
        exporter.drawText(face("Mono"), "A", 12, 0, new ObjectKey(0xFF000000), 0, null);
        exporter.drawText(face("Other"), "A", 12, 0, new ObjectKey(0xFF000000), 0, null);
        exporter.endPage();
        exporter.finish();

        String first = files.text("style.css");
        assertTrue(first.startsWith("@import 'style1p1.css';\n@font-face {\n\tfont-family: \"Mono\""), first);
        assertFalse(first.contains("Other"), first);
        assertTrue(files.text("style1p1.css").startsWith("@font-face {\n\tfont-family: \"Other\""));
    }

    @Test
    void fontFormatsSaveEachFormatOnceAndNameThemInOneFontFace() throws Exception {
        ExportSettings settings = new ExportSettings();
        // Three format flags: Mono.ttf, Mono.woff and Mono.eot are each expected saved once,
        // though the face is used at sizes 10 and 12, giving five files with the page and CSS.
        settings.setFontFormats(1 | 2 | 4);
        Files files = new Files();
        XhtmlTextRenderer html = renderer(settings, files);
        html.writeSection();
        html.openBlock(0, 0);
        html.writeTextRun("A", run(new Font(10, 0, face("Mono"))));
        html.writeTextRun("A", run(new Font(12, 0, face("Mono"))));
        html.closeBlock();
        html.writePage();

        byte[] ttf = face("Mono").getData();
        assertArrayEquals(ttf, files.saved.get("Mono.ttf"));
        byte[] woff = files.saved.get("Mono.woff");
        assertEquals("wOFF", new String(woff, 0, 4, StandardCharsets.US_ASCII));
        // WOFF keeps the total file length as a 32-bit value at offset 8, read here in
        // ByteBuffer's default big-endian order.
        assertEquals(woff.length, java.nio.ByteBuffer.wrap(woff).getInt(8));
        byte[] eot = files.saved.get("Mono.eot");
        // EOT header fields are little-endian: total size at offset 0, embedded font data size at
        // 4 and a fixed magic value at 34, with the TrueType bytes unchanged at the end of the
        // file.
        java.nio.ByteBuffer header = java.nio.ByteBuffer.wrap(eot).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        assertEquals(eot.length, header.getInt(0));
        assertEquals(ttf.length, header.getInt(4));
        assertEquals(0x504C, header.getShort(34) & 0xFFFF);
        assertArrayEquals(ttf, java.util.Arrays.copyOfRange(eot, eot.length - ttf.length, eot.length));
        String css = files.text("style.css");
        assertEquals(1, css.split("@font-face").length - 1, css);
        // All three formats share one src list: EOT first with its ?#iefix suffix, then WOFF, then
        // TrueType.
        assertTrue(css.contains("src: url('Mono.eot?#iefix') format('embedded-opentype'), url('Mono.woff') "
                + "format('woff'), url('Mono.ttf') format('truetype');"), css);
        assertEquals(5, files.saved.size(), files.saved.keySet().toString());
    }

    @Test
    void fullSizeShapesGoThroughTheSvgCallbackAndCompressToSvgz() throws Exception {
        ExportSettings settings = new ExportSettings();
        settings.setLayered(true);
        settings.setImageFormat(4);
        settings.setCompressed(true);
        settings.setConvertToWoff(true);
        // With these output options, the whole block is expected as one SVG object sized like
        // openBlock, 100 by 80, and setCompressed turns its file into doc.svgz.
        settings.setOutputOptions(new OutputOptions(false, false, true, 1));
        Files files = new Files();
        XhtmlTextRenderer html = renderer(settings, files);
        html.writeSection();
        html.openBlock(100, 80);
        html.writeShape(line(), null);
        html.writeTextRun("A", run(new Font(10, 0, face("Mono"))));
        html.closeBlock();
        html.writePage();

        assertTrue(files.text("doc.html").contains("<object type=\"image/svg+xml\" data=\"doc.svgz\" width=\"100\" "
                + "height=\"80\"></object>"), files.text("doc.html"));
        // GZIPInputStream throws on data without a gzip header, so reading it through shows the
        // file was compressed.
        try (java.util.zip.GZIPInputStream in = new java.util.zip.GZIPInputStream(
                new java.io.ByteArrayInputStream(files.saved.get("doc.svgz")))) {
            String svg = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(svg.startsWith("<svg") && svg.contains("<g transform=\"matrix(1.333333 0 0 1.333333 0 0)\">"), svg);
        }
        // With setConvertToWoff, the font is expected saved as WOFF and the CSS src names only the
        // .woff file.
        assertEquals("wOFF", new String(files.saved.get("Mono.woff"), 0, 4, StandardCharsets.US_ASCII));
        assertTrue(files.text("style.css").contains("src: url('Mono.woff');"), files.text("style.css"));
    }

    @Test
    void embeddedOutputPutsTheCssInAStyleElementOfTheHead() throws Exception {
        ExportSettings settings = new ExportSettings();
        // Embedded output: the CSS goes into a style element right after the title, the image is
        // inlined as a base64 data URI, and nothing but the page is saved.
        settings.setOutputOptions(new OutputOptions(false, true, false, 0));
        Files files = new Files();
        XhtmlTextRenderer html = renderer(settings, files);
        html.writeSection();
        html.openBlock(0, 0);
        html.writeImage(new PointF(1, 2), new SizeF(3, 4), PNG, false, false, false, null);
        html.closeBlock();
        html.writePage();

        String page = files.text("doc.html");
        assertTrue(page.contains("</title><style type=\"text/css\">sup {"), page);
        assertTrue(page.contains(".c1 {position:absolute;white-space:nowrap;}\n</style></head>"), page);
        assertTrue(page.contains("src=\"data:image/png;base64,iVBORw0K"), page);
        assertFalse(page.contains("<link"), page);
        assertEquals(List.of("doc.html"), new ArrayList<>(files.saved.keySet()));
    }

    @Test
    void splitCssOfAnUnpagedExportIsWrittenToTheFileThePageLinks() {
        ExportSettings settings = new ExportSettings();
        // This first option flag alone makes the page link style1.css, and the sink must hold a
        // file of that name even though the block is empty.
        settings.setOutputOptions(new OutputOptions(true, false, false, 0));
        Files files = new Files();
        XhtmlTextRenderer html = renderer(settings, files);
        html.writeSection();
        html.openBlock(0, 0);
        html.closeBlock();
        html.writePage();

        assertTrue(files.text("doc.html").contains("href=\"style1.css\""), files.text("doc.html"));
        assertTrue(files.saved.containsKey("style1.css"), files.saved.keySet().toString());
    }

    @Test
    void pagedOutputNumbersADocumentPerBlock() {
        ExportSettings settings = new ExportSettings();
        // Paged output: each openBlock/closeBlock pair becomes its own numbered document,
        // doc1.html and doc2.html, instead of doc.html.
        settings.setPaged(true);
        Files files = new Files();
        XhtmlTextRenderer html = renderer(settings, files);
        html.writeSection();
        for (int i = 0; i < 2; i++) {
            html.openBlock(0, 0);
            // The link is expected written with the fragment #3 from the last constructor argument
            // and no content.
            html.writeLink(new Hyperlink(1, null, 7, 3));
            html.closeLink();
            html.closeBlock();
        }
        html.writePage();
        assertTrue(files.text("doc1.html").contains("<a href=\"#3\"></a>"));
        assertTrue(files.saved.containsKey("doc2.html"));
    }

    @Test
    void aFontSwitchToAFaceNeverAddedAndANullWriterAreRefused() {
        Files files = new Files();
        XhtmlTextRenderer html = renderer(new ExportSettings(), files);
        html.writeSection();
        html.addFontFace(1, "Mono");
        // Attribute 19 names a family never passed to addFontFace, so the lookup fails; only Mono
        // is known.
        assertThrows(KeyNotFoundException.class, () -> html.writeLine(new TextAttributes(1).set(19, "Serif")));
        // A null output sink is rejected in the constructor, before any page is begun.
        assertThrows(ArgumentNullException.class, () -> new HtmlExporter("a.html", "", null, null));
    }
}
