/*
 * Tests SyntaxNode, which reads an element's computed style by numeric property id, and the
 * display-based appliesTo rules of the style base class. Elements come from
 * StyledDocument.element, which here takes a tag, a parent and an inline style text or null. ids()
 * lists the property ids a node reports as declared, so tests can tell declared values apart from
 * inherited or initial ones. Getters such as getColor or getMargin still return inherited and
 * initial values for ids missing from that list.
 */
package com.aspose.p6a2feef8.syntax;

import static org.junit.jupiter.api.Assertions.*;

import com.aspose.css.syntax.values.TextAlign;
import com.aspose.css.util.EnumConverter;
import com.aspose.markup.dom.StyleNode;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.drawing.Color;

import java.util.ArrayList;
import java.util.Iterator;

import org.junit.jupiter.api.Test;

class SyntaxNodeTest {
    /**
     * The border shorthand expands into side, width, style and colour ids, so this text declares
     * far more ids than its six entries.
     */
    static final String PARAGRAPH = "font-size: 12pt; font-weight: bold; color: red; margin-left: 1in; "
            + "border: 1px solid black; text-align: center";

    /**
     * Unboxes each enumerated id and sorts them, so the comparison does not depend on enumeration
     * order.
     */
    private static java.util.List<Integer> ids(SyntaxNode node) {
        java.util.List<Integer> ids = new ArrayList<Integer>();
        Iterator<?> iterator = node.getEnumerable().iterator();
        while (iterator.hasNext()) {
            ids.add(Operators.unboxing(iterator.next(), int.class));
        }
        java.util.Collections.sort(ids);
        return ids;
    }

    @Test
    void readsComputedStyleByPropertyId() {
        StyledDocument document = new StyledDocument("p { display: block }");
        StyleNode paragraph = document.element("P", null, PARAGRAPH);
        StyleNode span = document.element("SPAN", paragraph, null);

        SyntaxNode css = new SyntaxNode(paragraph);
        // the declared properties, by the ids the FO mapping switches on; border declares its sides
        // and their widths, styles and colours
        assertEquals(java.util.List.of(32, 33, 34, 37, 38, 47, 48, 49, 50, 52, 53, 54, 55, 58, 59, 62, 63, 72, 92, 116, 127, 164, 240),
                ids(css));
        assertEquals("center", EnumConverter.convert(Operators.typeOf(TextAlign.class), css.getTextAlign()));
        assertEquals(Color.fromArgb(255, 0, 0).toArgb(), css.getColor().toArgb());
        assertEquals("1in", css.getMargin().getLeft().toString());
        assertEquals(7, css.getMargin().getLeft().getValue().getUnit());
        assertEquals("1px solid black", css.getBorder().toString());
        // The display comes from the sheet's "p { display: block }" rule, not from the inline
        // style.
        assertEquals(1, css.getDisplay().getKind());

        // the span inherits colour and alignment, not the margin
        SyntaxNode spanCss = new SyntaxNode(span);
        // The span declares nothing itself, yet getColor and getTextAlign return the inherited
        // values; margin is not inherited, so it reads "0".
        assertEquals(java.util.List.of(), ids(spanCss));
        assertEquals(Color.fromArgb(255, 0, 0).toArgb(), spanCss.getColor().toArgb());
        assertEquals(2, spanCss.getTextAlign());
        assertEquals("0", spanCss.getMargin().getLeft().toString());
        assertEquals(0, spanCss.getDisplay().getKind());
    }

    @Test
    void propertiesApplyByDisplay() {
        StyledDocument document = new StyledDocument("table { display: table } tr { display: table-row } "
                + "p { display: block } * { table-layout: fixed; text-align: right; margin: 1px; width: 5px; top: 1px }");
        StyleNode table = document.element("TABLE", null, null);
        StyleNode row = document.element("TR", table, null);
        StyleNode paragraph = document.element("P", null, "position: relative");
        StyleNode span = document.element("SPAN", paragraph, null);
        StyleNode image = document.element("IMG", paragraph, null);

        assertTrue(table.getStyle().appliesTo(238, table));
        assertFalse(paragraph.getStyle().appliesTo(238, paragraph));
        assertTrue(paragraph.getStyle().appliesTo(240, paragraph));
        // Span and paragraph share text-align: right from "*", but text-align applies only to
        // displays 1, 2, 14, 15 and 17, so the span's kind 0 fails.
        assertFalse(span.getStyle().appliesTo(240, span));
        // A table row's display lies in 8–14, where margins do not apply.
        assertFalse(row.getStyle().appliesTo(164, row));
        assertTrue(span.getStyle().appliesTo(164, span));
        // width: not on inline text, but on an inline image
        assertFalse(span.getStyle().appliesTo(285, span));
        assertTrue(image.getStyle().appliesTo(285, image));
        // offsets only for positioned boxes
        assertTrue(paragraph.getStyle().appliesTo(262, paragraph));
        assertFalse(span.getStyle().appliesTo(262, span));
    }

    @Test
    void widthSkipsTableRowsAndHeightTableColumns() {
        StyledDocument document = new StyledDocument("tr { display: table-row } col { display: table-column } "
                + "* { width: 5px; height: 5px }");
        StyleNode row = document.element("TR", null, null);
        StyleNode column = document.element("COL", null, null);

        // Width skips displays 8–11 and height skips 12–13, so the row loses only width and the
        // column only height.
        assertFalse(row.getStyle().appliesTo(285, row));
        assertTrue(row.getStyle().appliesTo(142, row));
        assertTrue(column.getStyle().appliesTo(285, column));
        assertFalse(column.getStyle().appliesTo(142, column));
    }

    @Test
    void readsColoursKeywordsAndPseudoElementStyles() {
        StyledDocument document = new StyledDocument("p::before { color: rgb(0, 0, 255) } p { color: #0f0 }");
        StyleNode paragraph = document.element("P", null, "background-color: #123456; border-left-color: silver; "
                + "float: right; vertical-align: middle");
        SyntaxNode css = new SyntaxNode(paragraph);

        // "#0f0" doubles each digit to 00ff00 and gets full alpha, giving 0xFF00FF00.
        assertEquals(0xFF00FF00, css.getColor().toArgb());
        assertEquals(0xFF123456, css.getBackground().getColor().toArgb());
        assertEquals(Color.fromName("silver").toArgb(), css.getBorder().getLeft().getColor().toArgb());
        // a side without a colour of its own takes the element's colour
        assertEquals(0xFF00FF00, css.getBorder().getTop().getColor().toArgb());
        assertEquals(1, css.getFloat());
        assertEquals(5, css.getVerticalAlign().getKeyword());
        // No position is declared, so the default kind 0 is returned.
        assertEquals(0, css.getPosition());

        // kind 1 is the before pseudo-element, with a store of its own on the element
        assertEquals(0xFF0000FF, css.getChildIf().getColor().toArgb());
        assertNotNull(paragraph.getCachedStyle("before"));
        // nodes of one element share its store: what one computed, the other holds
        assertTrue(new SyntaxNode(paragraph).hasEntry(72));
        assertFalse(new SyntaxNode(paragraph).hasEntry(153));
    }
}
