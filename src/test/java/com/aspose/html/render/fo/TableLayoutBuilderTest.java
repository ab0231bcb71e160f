/*
 * Checks the XSL-FO table markup that TableLayoutBuilder writes for HTML tables. The tests build
 * element trees by hand, or load a page, and pass the table to layout, which runs layoutTable and
 * returns what the writer collected as one string. The assertions pin the order of caption,
 * columns, bodies, rows and cells. They also pin how column widths are chosen from cell widths
 * when rows disagree, and how cells are mirrored in right-to-left tables.
 */
package com.aspose.html.render.fo;

import static org.junit.jupiter.api.Assertions.*;

import com.aspose.markup.dom.StyleNode;
import com.aspose.p883e881b.c;
import com.aspose.p883e881b.p6a2feef8.html.HtmlDocument;
import com.aspose.p883e881b.pa5e0ff62.HtmlDocumentLoader;
import com.aspose.svg.render.DefaultResourceLoader;
import com.aspose.p883e881b.p6a2feef8.e;
import com.aspose.p6a2feef8.syntax.StyledDocument;

import org.junit.jupiter.api.Test;

class TableLayoutBuilderTest {
    /**
     * This is the only sheet the hand-built documents get, so it alone gives the table parts their
     * display values; TABLE itself is not listed.
     */
    private static final String SHEET = "caption { display: table-caption } thead { display: table-header-group } "
            + "tbody { display: table-row-group } tfoot { display: table-footer-group } "
            + "tr { display: table-row } td, th { display: table-cell }";

    /**
     * Creates the element, attaches it under parent (null for a root) with the given inline style,
     * and adds a text child only when text is non-null.
     */
    private static StyleNode add(StyledDocument document, String tag, StyleNode parent, String style, String text) {
        StyleNode element = document.add((StyleNode) document.createElement(tag), parent, style);
        if (text != null) {
            element.appendChild(document.createTextNode(text));
        }
        return element;
    }

    /**
     * A new renderer and writer per call, so no output carries over between tables laid out in the
     * same test; the writer is passed both directly and wrapped in e.
     */
    private static String layout(StyleNode table) {
        HtmlTreeRenderer renderer = new HtmlTreeRenderer();
        l writer = new l(renderer, null);
        new TableLayoutBuilder(renderer, table, new e(writer), writer).layoutTable();
        return writer.toString();
    }

    @Test
    void tableWithCaptionHeaderBodyAndFooterGivesFoTable() {
        StyledDocument document = new StyledDocument(SHEET);
        StyleNode table = add(document, "TABLE", null, "width: 300px", null);
        add(document, "CAPTION", table, null, "T");
        StyleNode head = add(document, "TR", add(document, "THEAD", table, null, null), null, null);
        add(document, "TH", head, null, "H");
        StyleNode row = add(document, "TR", add(document, "TBODY", table, null, null), null, null);
        add(document, "TD", row, "width: 100px", "a");
        add(document, "TD", row, "width: 50%", "b<");
        // This cell has no width, yet in the body it is still written with width="auto", while
        // header and footer cells get no width attribute at all; the "b<" text checks escaping to
        // b&lt;.
        add(document, "TD", row, null, "c");
        StyleNode foot = add(document, "TR", add(document, "TFOOT", table, null, null), null, null);
        add(document, "TD", foot, null, "f");

        // the caption and its text go before the table; the fixed widths of the body's cells give
        // its columns
        assertEquals("<fo:inline caption-side=\"top\">T</fo:inline>"
                + "<fo:table table-layout=\"fixed\" width=\"300px\">"
                + "<fo:table-column column-width=\"100px\"/><fo:table-column column-width=\"50%\"/><fo:table-column/>"
                + "<fo:table-body><fo:table-row><fo:table-cell><fo:block>H</fo:block></fo:table-cell></fo:table-row></fo:table-body>"
                + "<fo:table-body><fo:table-row><fo:table-cell width=\"100px\"><fo:block>a</fo:block></fo:table-cell>"
                + "<fo:table-cell width=\"50%\"><fo:block>b&lt;</fo:block></fo:table-cell>"
                + "<fo:table-cell width=\"auto\"><fo:block>c</fo:block></fo:table-cell></fo:table-row></fo:table-body>"
                + "<fo:table-body><fo:table-row><fo:table-cell><fo:block>f</fo:block></fo:table-cell></fo:table-row></fo:table-body>"
                + "</fo:table>", layout(table));
    }

    @Test
    void columnWidthsAcrossRowsAndRightToLeftCells() {
        StyledDocument document = new StyledDocument(SHEET);
        StyleNode table = add(document, "TABLE", null, "direction: rtl", null);
        StyleNode first = add(document, "TR", table, null, null);
        add(document, "TD", first, "width: 100px", "a");
        add(document, "TD", first, "width: 30px", "b");
        StyleNode second = add(document, "TR", table, null, null);
        // Worked: the first column holds 100px and 2in, the second 30px and nothing; with the
        // cells reversed, the 30px column comes first, and 2in (144pt) beats 100px (75pt).
        add(document, "TD", second, "width: 2in", "c");
        add(document, "TD", second, null, "d");

        String fo = layout(table);
        // rows straight under the table; cells right to left, so the columns are too, and the
        // wider of 100px and 2in wins
        assertTrue(fo.startsWith("<fo:table table-layout=\"fixed\"><fo:table-column column-width=\"30px\"/>"
                + "<fo:table-column column-width=\"2in\"/><fo:table-body><fo:table-row>"
                + "<fo:table-cell width=\"30px\"><fo:block>b</fo:block>"), fo);
        assertTrue(fo.contains("<fo:block>d</fo:block></fo:table-cell><fo:table-cell width=\"2in\"><fo:block>c</fo:block>"), fo);

        // a fixed table layout takes the columns from the cells: none are written
        // a percentage loses to a length; lengths in different units are compared in points
        StyleNode mixed = add(document, "TABLE", null, null, null);
        StyleNode top = add(document, "TR", mixed, null, null);
        add(document, "TD", top, "width: 50%", "g");
        add(document, "TD", top, "width: 1in", "h");
        StyleNode bottom = add(document, "TR", mixed, null, null);
        // Worked: column one compares 50% with 80px and keeps 80px; column two compares 1in (72pt)
        // with 50px (37.5pt) and keeps 1in.
        add(document, "TD", bottom, "width: 80px", "i");
        add(document, "TD", bottom, "width: 50px", "j");
        assertTrue(layout(mixed).startsWith("<fo:table table-layout=\"fixed\"><fo:table-column column-width=\"80px\"/>"
                + "<fo:table-column column-width=\"1in\"/>"));

        // a cell without a width keeps its column's place
        StyleNode gap = add(document, "TABLE", null, null, null);
        StyleNode cells = add(document, "TR", gap, null, null);
        // The unstyled first cell yields an empty fo:table-column, so 20px and 10px stay in
        // columns two and three.
        add(document, "TD", cells, null, "k");
        add(document, "TD", cells, "width: 20px", "l");
        add(document, "TD", cells, "width: 10px", "m");
        String columns = layout(gap);
        assertTrue(columns.startsWith("<fo:table table-layout=\"fixed\"><fo:table-column/><fo:table-column column-width=\"20px\"/>"
                + "<fo:table-column column-width=\"10px\"/><fo:table-body>"), columns);

        // The tables above are written with table-layout="fixed" without declaring it; this one
        // declares the property itself.
        StyleNode fixed = add(document, "TABLE", null, "table-layout: fixed", null);
        add(document, "TD", add(document, "TR", fixed, null, null), "width: 10px", "e");
        assertFalse(layout(fixed).contains("table-column"));
    }

    @Test
    void tableOfALoadedPageWithTextInStyledElements() {
        // Parsed from a markup string rather than built by hand; both the dir attribute and the
        // inline direction set right to left.
        HtmlDocument page = new HtmlDocumentLoader(new c(".", null, null), new DefaultResourceLoader()).if__2(
                "<!DOCTYPE html><table dir=rtl style=\"direction: rtl\"><caption>C</caption><tbody><tr>"
                        + "<td style=\"width: 40px\">a</td><td style=\"width: 60px\"><p>b <b>c</b></p></td></tr></tbody></table>");

        // the default sheet gives the table its parts; P and B are written as a block and an inline
        // with their text
        String fo = layout((StyleNode) page.getElement("TABLE"));
        assertTrue(fo.startsWith("<fo:inline caption-side=\"top\""), fo);
        // Right to left again reverses the columns: the second cell's 60px comes first, then 40px.
        assertTrue(fo.contains("<fo:table table-layout=\"fixed\"><fo:table-column column-width=\"60px\"/>"
                + "<fo:table-column column-width=\"40px\"/><fo:table-body><fo:table-row "), fo);
        // matches needs the whole output to fit, and "." does not cross line breaks, so the output
        // must be one line ending exactly with </fo:table>; [^>]* lets the nested block and inline
        // carry any attributes.
        assertTrue(fo.matches(".*width=\"60px\"><fo:block><fo:block [^>]*>b <fo:inline [^>]*>c</fo:inline></fo:block></fo:block></fo:table-cell><fo:table-cell [^>]*width=\"40px\">"
                + "<fo:block>a</fo:block></fo:table-cell></fo:table-row></fo:table-body></fo:table>"), fo);
    }
}
