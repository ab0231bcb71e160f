/*
 * Checks how FoAttributeSet turns an element's computed CSS style into XSL-FO attributes. Each
 * test builds a StyledDocument from a small sheet and adds elements with inline styles under a
 * parent, so inheritance and percentages resolve. It then reads either the whole attribute string
 * from toString or single values through getters.
 */
package com.aspose.html.render.fo;

import static org.junit.jupiter.api.Assertions.*;

import com.aspose.markup.dom.StyleNode;
import com.aspose.p6a2feef8.syntax.StyledDocument;
import com.aspose.p883e881b.p6a2feef8.html.HtmlInput;
import com.aspose.p883e881b.p6a2feef8.html.ObjectElement;
import com.aspose.xml.dom.ElementData;

import org.junit.jupiter.api.Test;

class FoAttributeSetTest {
    /**
     * Uses a fresh HtmlTreeRenderer per call and a null third argument; toString lists the written
     * attributes in alphabetical order, as the expected strings show.
     */
    private static String fo(StyleNode node) {
        return new FoAttributeSet(new HtmlTreeRenderer(), node, null).toString();
    }

    @Test
    void computedStyleGivesFoAttributesAndSetsMerge() {
        StyledDocument document = new StyledDocument("p { display: block }");
        // 12pt is expected back as 16px, at 96px per 72pt, and red as #ff0000.
        StyleNode paragraph = document.element("P", null, "font-size: 12pt; font-weight: bold; color: red; "
                + "margin-left: 1in; border-width: 3px; text-align: center");
        StyleNode span = document.element("SPAN", paragraph, "font-style: italic; margin-left: 5px");

        // a shorthand declares its longhands
        assertEquals("border-bottom-width=\"3px\" border-left-width=\"3px\" border-right-width=\"3px\" border-top-width=\"3px\" "
                + "color=\"#ff0000\" font-size=\"16px\" font-weight=\"bold\" margin-left=\"1in\" text-align=\"center\"", fo(paragraph));
        // the span writes only its own properties; FO passes the inherited ones down, and its
        // computed style holds them
        assertEquals("font-style=\"italic\" margin-left=\"5px\"", fo(span));
        assertEquals("16px", span.getStyle().getEntry(116).getCssText());

        // The span's set is merged into the paragraph's: where both declare a property the span's
        // value wins (5px over 1in), and the paragraph's own values such as bold remain.
        FoAttributeSet merged = new FoAttributeSet(new HtmlTreeRenderer(), paragraph, null)
                .mergeFrom(new FoAttributeSet(new HtmlTreeRenderer(), span, null));
        assertEquals("5px", merged.getMarginLeft());
        assertEquals("italic", merged.getFontStyle());
        assertEquals("bold", merged.getFontWeight());
    }

    @Test
    void casesThatWriteOtherThanTheDeclaredValue() {
        StyledDocument document = new StyledDocument("div, p { display: block }");
        // direction: rtl and white-space: pre are expected as writing-mode rl-tb, direction rtl
        // and linefeed-treatment preserve.
        StyleNode body = document.element("DIV", null, "height: 200px; direction: rtl; white-space: pre");
        StyleNode half = document.element("DIV", body, "height: 50%; position: relative");
        StyleNode floated = document.element("P", body, "float: left; margin-top: 3px");
        StyleNode input = document.add(new HtmlInput(new ElementData("INPUT", "INPUT", null), document), body,
                "border-left-style: solid; border-left-color: blue");
        StyleNode holder = document.element("DIV", body, "position: relative");
        ObjectElement svg = new ObjectElement(new ElementData("OBJECT", "OBJECT", null), document);
        svg.setAttribute("type", "image/SVG+xml");
        document.add(svg, holder, null);

        StyleNode placed = document.element("DIV", body, "background-position: bottom right");
        FoAttributeSet outer = new FoAttributeSet(new HtmlTreeRenderer(), body, null);
        assertEquals("rl-tb", outer.getWritingMode());
        assertEquals("rtl", outer.getDirection());
        assertEquals("preserve", outer.getLinefeedTreatment());
        // a percentage height is resolved against the parent's
        assertEquals("100px", new FoAttributeSet(new HtmlTreeRenderer(), half, null).getHeight());
        assertEquals("relative", new FoAttributeSet(new HtmlTreeRenderer(), half, null).getPosition());
        // holder declares position: relative just like half, yet is expected as absolute; it
        // differs only in holding the OBJECT whose type is image/SVG+xml in mixed case.
        assertEquals("absolute", new FoAttributeSet(new HtmlTreeRenderer(), holder, null).getPosition());
        // position keywords go to their own axes, whatever their order
        FoAttributeSet background = new FoAttributeSet(new HtmlTreeRenderer(), placed, null);
        assertEquals("right", background.getBackgroundPositionHorizontal());
        assertEquals("bottom", background.getBackgroundPositionVertical());
        // a paragraph out of flow gets no margins; an input no border style
        assertNull(new FoAttributeSet(new HtmlTreeRenderer(), floated, null).getMarginTop());
        FoAttributeSet control = new FoAttributeSet(new HtmlTreeRenderer(), input, null);
        assertNull(control.getBorderLeftStyle());
        // The input still gets its border colour, converted from blue to #0000ff.
        assertEquals("#0000ff", control.getBorderLeftColor());
    }
}
