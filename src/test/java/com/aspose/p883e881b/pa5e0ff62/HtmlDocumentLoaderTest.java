/*
 * Checks that HtmlDocumentLoader builds HtmlDocuments from a stream or from HTML text, with
 * default style sheets applied, frame pages and fonts fetched from files, and fixed rules for
 * doctypes, white space and positioned elements. Every test writes its input files into the
 * temporary dir, whose path is the first argument given to c, and the relative URLs in the pages
 * (f.woff, i.png, inner.html) are resolved there. Most tests use the two-argument constructor. The
 * last test also passes a b carrying a user sheet and checks that its rule wins over the defaults.
 */
package com.aspose.p883e881b.pa5e0ff62;

import static org.junit.jupiter.api.Assertions.*;

import com.aspose.css.core.CssStyleSheet;
import com.aspose.p883e881b.c;
import com.aspose.p883e881b.p7cce53cf.pf4dd765c.b;
import com.aspose.p883e881b.p6a2feef8.html.HtmlDocument;
import com.aspose.p883e881b.p6a2feef8.html.HtmlFrameElement;
import com.aspose.p883e881b.p6a2feef8.html.HtmlImage;
import com.aspose.slides.drawing.fonts.FontFace;
import com.aspose.slides.drawing.fonts.FontFactory;
import com.aspose.slides.drawing.lang.system.graphics.system.system.WoffConverter;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Stream;
import com.aspose.svg.render.DefaultResourceLoader;
import com.aspose.xml.dom.Element;
import com.aspose.xml.dom.Node;
import com.aspose.xml.dom.XmlText;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HtmlDocumentLoaderTest {
    /**
     * JUnit makes a fresh temporary directory for each test and deletes it afterwards, so files
     * never carry between tests.
     */
    @TempDir
    Path dir;

    /**
     * A new loader for each call, so no loader state is shared between tests.
     */
    private HtmlDocumentLoader loader() {
        return new HtmlDocumentLoader(new c(dir.toString(), null, null), new DefaultResourceLoader());
    }

    @Test
    void pageFromStreamWithStyleImageAndWoffFont() throws Exception {
        byte[] ttf;
        // getResourceAsStream returns null when the resource is absent, which would fail at
        // readAllBytes.
        try (InputStream font = getClass().getResourceAsStream("/com/aspose/truetype/DejaVuSansMono-subset.ttf")) {
            ttf = font.readAllBytes();
        }
        MemoryStream woff = new MemoryStream();
        // The TrueType bytes are packed to WOFF in memory so the page can reference a WOFF file.
        // The test later expects the original bytes back.
        WoffConverter.convert(new MemoryStream(ttf), woff);
        Files.write(dir.resolve("f.woff"), woff.toArray());
        // The @font-face rule and the img rule are the two rules the test expects in the page's
        // one sheet.
        Files.write(dir.resolve("page.html"), ("<!DOCTYPE html><html><head><title>T</title><style>"
                + "@font-face { font-family: 'Loaded Mono'; font-weight: bold; src: url(f.woff) format('woff') } "
                + "img { width: 20px }</style></head><body><img src=\"i.png\">\n<!--c--></body></html>")
                .getBytes(StandardCharsets.UTF_8));

        HtmlDocument page;
        try (InputStream in = Files.newInputStream(dir.resolve("page.html"))) {
            // The stream is closed by try-with-resources right after do__4 returns, so all reading
            // must finish inside that call.
            page = loader().do__4(Stream.fromJava(in));
        }

        assertEquals("html", page.getDoctype().getName());
        assertEquals("T", page.getTitle());
        HtmlImage image = (HtmlImage) page.getElement("IMG");
        assertEquals("i.png", image.getSrc());
        // Only the page's own STYLE is listed, even though the default sheet still affects
        // computed values.
        assertEquals(1, page.getStyleSheets().getLength());
        assertEquals(2, ((CssStyleSheet) page.getStyleSheets().item(0)).getRules().getLength());
        // the default sheet styles the page, with the page's own sheet over it
        assertEquals("block", page.getComputedStyle(page.getElement("BODY"), null).getPropertyValue("display"));
        // the WOFF font is unpacked and registered as the bold face of its family
        FontFace face = FontFactory.getInstance().createFont("Loaded Mono", 10, 1).getMetrics();
        // Equal lengths and matching leading bytes show that the registered face holds the
        // unpacked TrueType data, not the WOFF container.
        assertArrayEquals(java.util.Arrays.copyOf(ttf, 6), java.util.Arrays.copyOf(face.getData(), 6));
        assertEquals(ttf.length, face.getData().length);
    }

    @Test
    void rawHtmlWithFramesLoadsTheFramePagesFromFiles() throws Exception {
        Files.write(dir.resolve("inner.html"), "<title>Inner</title>".getBytes(StandardCharsets.UTF_8));

        // if__2 takes the page as a string instead of a stream.
        HtmlDocument page = loader().if__2("<!DOCTYPE html><html><frameset><frame src=\"inner.html\"><frame src=\"none.html\">"
                + "</frameset></html>");

        HtmlFrameElement inner = page.getFrameset().getFrames().get_Item(0);
        assertEquals("Inner", inner.getContentDocument().getTitle());
        // none.html is never written, so its frame has a null content document and loading the
        // page still succeeds.
        assertNull(page.getFrameset().getFrames().get_Item(1).getContentDocument());
    }

    @Test
    void declarationsTextAndPositionedElementsFollowTheLoadingRules() {
        HtmlDocument page = loader().if__2("<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">"
                + "<html><body><table><tr><td> <img style=\"position: absolute\" src=a.png>&nbsp;<p>x</p></td></tr></table>"
                + "<!--c--></body></html>");

        // PUBLIC reads only its own identifier
        assertEquals("html", page.getDoctype().getName());
        assertEquals("-//W3C//DTD HTML 4.01//EN", page.getDoctype().getPublicId());
        // The system identifier in the doctype is ignored, leaving an empty string.
        assertEquals("", page.getDoctype().getSystemId());
        // white space alone is dropped, a no-break space is kept; the absolutely positioned image
        // leaves its cell for the end of the body
        Node cell = page.getElement("TD");
        assertEquals("\u00A0", ((XmlText) cell.getFirstChild()).getValue());
        assertEquals("P", cell.getLastChild().getNodeName());
        assertEquals("IMG", page.getBody().getLastChild().getNodeName());
        // The image moves after the comment, which was the body's last child in the source.
        assertEquals("#comment", page.getBody().getLastChild().getPreviousSibling().getNodeName());
        // With a doctype, the default sheet gives tables text-align left. The last test shows that
        // without a doctype the value is empty.
        assertEquals("left", page.getComputedStyle(page.getElement("TABLE"), null).getPropertyValue("text-align"));
    }

    @Test
    void pageWithoutDoctypeTakesTheOtherDefaultSheetAndTheUsersSheetComesLast() {
        // The extra first argument carries the user sheet text. Its body colour rule is expected
        // to beat both default sheets.
        HtmlDocumentLoader loader = new HtmlDocumentLoader(new b(new b.Styles("body { color: green }")),
                new c(dir.toString(), null, null), new DefaultResourceLoader());
        HtmlDocument page = loader.if__2("<body><table></table></body>");

        assertNull(page.getDoctype());
        Element table = page.getElement("TABLE");
        assertEquals("table", page.getComputedStyle(table, null).getPropertyValue("display"));
        // Without a doctype, the other default sheet sets no text-align on tables, but display
        // still resolves to table.
        assertEquals("", page.getComputedStyle(table, null).getPropertyValue("text-align"));
        // The user sheet's green wins, so it applies after the defaults.
        assertEquals("green", page.getComputedStyle(page.getBody(), null).getPropertyValue("color"));
    }
}
