/*
 * Tests the region formatting objects of a page master. bind feeds attribute name/value pairs
 * through processNode with a PropertyReader chained to a parent reader. region binds a region to
 * the master's reader and adds it as the master's child. events lists the keys the session's event
 * sink has received, in order. Lengths are in thousandths of a point, so 600pt becomes 600000,
 * matching PAGE. What layoutRegion returns depends on the siblings present when it is called and
 * on their precedence.
 */
package com.aspose.xslfo.tree.pagination;

import com.aspose.fo.text.XmlNamespaces;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.FoEvent;
import com.aspose.fo.tree.FoSession;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.xslfo.properties.LayoutArea;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RegionTest {
    private static final String FO = "http://www.w3.org/1999/XSL/Format";
    private static final LayoutArea PAGE = new LayoutArea(600000, 800000);

    private final FoSession session = new FoSession();
    private final RegionParent master = new RegionParent(session);
    /**
     * Declared after master because bind needs it. JUnit makes a new instance for each test, so
     * every test starts with an empty master and event list.
     */
    private final PropertyReader masterReader = bind(master, null, "page-width", "600pt", "page-height", "800pt");

    private static PropertyReader bind(BlockContainer node, PropertyReader parent, String... attributes) {
        XmlNamespaces list = new XmlNamespaces();
        // Attributes come as name, value pairs; an odd count reads past the end of the array.
        for (int i = 0; i < attributes.length; i += 2) {
            list.add(attributes[i], attributes[i + 1]);
        }
        PropertyReader reader = new PropertyReader(node, parent);
        node.processNode(node.getElementName(), null, list, reader);
        return reader;
    }

    /**
     * The region is bound before it joins the master, and it is returned with its own type.
     */
    private <T extends RegionBase> T region(T region, String... attributes) {
        bind(region, masterReader, attributes);
        master.addChildNode(region);
        return region;
    }

    private List<String> events() {
        List<String> keys = new ArrayList<>();
        for (FoEvent event : session.getEventSink().getEvents()) {
            keys.add(event.getKey());
        }
        return keys;
    }

    private static void assertRect(float x, float y, float width, float height, RectangleF actual) {
        // Comparing lists checks all four values exactly at once, so a failure shows the whole
        // rectangle.
        assertEquals(List.of(x, y, width, height),
            List.of(actual.getX(), actual.getY(), actual.getWidth(), actual.getHeight()));
    }

    @Test
    void regionsReadTheirPropertiesAndReportWhatIsNotAllowed() {
        RegionBody body = region(new RegionBody(master), "region-name", "xsl-region-before", "column-count", "2",
            "overflow", "scroll", "padding-start", "1pt", "display-align", "center", "reference-orientation", "90");
        RegionBefore before = region(new RegionBefore(master), "region-name", "header", "precedence", "true",
            "border-after-style", "solid");
        RegionAfter after = region(new RegionAfter(master));
        PageSequenceWrapper wrapper = new PageSequenceWrapper(master);
        bind(wrapper, masterReader, "index-class", "chapter", "index-key", "k1");
        // Two of these five calls report invalidChild, and the last report names fo:flow.
        body.validateChild(null, FO, "block");
        body.validateChild(null, "urn:other", "note");
        wrapper.validateChild(null, FO, "page-sequence");
        wrapper.validateChild(null, FO, "page-sequence-wrapper");
        wrapper.validateChild(null, FO, "flow");

        assertEquals("xsl-region-before", body.getRegionName());
        // getBodyExtent returns the column-count, 2, and getExtent returns the
        // reference-orientation, 90.
        assertEquals(2, body.getBodyExtent());
        assertEquals(12000, body.getBodyMargin());
        assertEquals(23, body.getBeforeExtent());
        assertEquals(90, body.getExtent());
        assertEquals("header", before.getRegionName());
        assertEquals(149, before.getExtentOrder());
        assertEquals("xsl-region-after", after.getRegionName());
        assertEquals(48, after.getExtentOrder());
        assertEquals("chapter", wrapper.getRegionName());
        assertEquals("k1", wrapper.getFlowName());
        // reservedRegionName names fo:region-body, whose chosen name belongs to another region.
        // bodyExtent comes from the columns under overflow scroll, which the next test contrasts
        // with hidden.
        assertEquals(List.of("reservedRegionName", "regionStyle", "bodyExtent", "regionStyle", "invalidChild",
            "invalidChild"), events());
        assertEquals("fo:region-body", session.getEventSink().getEvents().get_Item(0).getParams()[0]);
        assertEquals("fo:flow", session.getEventSink().getEvents().get_Item(5).getParams()[1]);
    }

    @Test
    void bodyExtentIsReportedOnlyWithScrolling() {
        // Columns with overflow hidden, a start region with its own reserved name and an end
        // region named xsl-region-body all leave the event list empty.
        region(new RegionBody(master), "column-count", "3", "overflow", "hidden");
        region(new RegionStart(master), "region-name", "xsl-region-start");
        region(new RegionEnd(master), "region-name", "xsl-region-body");

        assertTrue(events().isEmpty());
    }

    @Test
    void edgeRegionsAreShrunkBySiblingsAsPrecedenceSays() {
        RegionBefore before = region(new RegionBefore(master), "extent", "50pt");
        RegionAfter after = region(new RegionAfter(master), "extent", "60pt", "precedence", "true");
        RegionStart start = region(new RegionStart(master), "extent", "40pt");
        RegionEnd end = region(new RegionEnd(master), "extent", "5%");

        // After has precedence, so it spans the full width at the bottom, at y = 800000 - 60000 =
        // 740000. Before has none, so it lies between start and end: x = 40000 and width = 600000
        // - 40000 - 30000 = 530000, where end's 5% is 30000. Start and end run from the top down
        // to the after region, a height of 740000.
        assertRect(40000, 0, 530000, 50000, before.layoutRegion(PAGE));
        assertRect(0, 740000, 600000, 60000, after.layoutRegion(PAGE));
        assertRect(0, 0, 40000, 740000, start.layoutRegion(PAGE));
        assertRect(570000, 0, 30000, 740000, end.layoutRegion(PAGE));
    }

    @Test
    void regionsWithoutSiblingsKeepTheirStrips() {
        RegionBefore before = region(new RegionBefore(master), "extent", "50pt");
        // Laid out before start and end exist, before keeps the full width.
        assertRect(0, 0, 600000, 50000, before.layoutRegion(PAGE));
        RegionStart start = region(new RegionStart(master), "extent", "40pt", "writing-mode", "rl-tb");
        RegionEnd end = region(new RegionEnd(master), "extent", "30pt", "writing-mode", "rl-tb");

        // In rl-tb, start lies on the right at x = 600000 - 40000, and end lies on the left.
        // Before has no precedence, so both keep the full height.
        assertRect(560000, 0, 40000, 800000, start.layoutRegion(PAGE));
        assertRect(0, 0, 30000, 800000, end.layoutRegion(PAGE));
    }

    @Test
    void anEndRegionInAVerticalModeLiesAtTheFarEdge() {
        RegionEnd end = region(new RegionEnd(master), "extent", "30pt", "writing-mode", "tb-rl");
        // In tb-rl the rectangle has the page's sides exchanged: its length is 800000 and its
        // thickness is 30000 at 570000 = 600000 - 30000.
        assertRect(0, 570000, 800000, 30000, end.layoutRegion(PAGE));
    }

    @Test
    void regionsDoNotInheritTheWritingModeButAreAdjustedByThePages() {
        RegionParent rtl = new RegionParent(session);
        PropertyReader rtlReader = bind(rtl, null, "page-width", "600pt", "page-height", "800pt", "writing-mode",
            "rl-tb");
        RegionAfter after = new RegionAfter(rtl);
        bind(after, rtlReader, "extent", "60pt", "precedence", "true");
        rtl.addChildNode(after);
        RegionStart start = new RegionStart(rtl);
        bind(start, rtlReader, "extent", "40pt");
        rtl.addChildNode(start);

        // Start keeps the left edge used for lr-tb even though the page is rl-tb. The sibling
        // after's precedence still shortens it to 800000 - 60000.
        assertRect(0, 0, 40000, 740000, start.layoutRegion(PAGE));
    }

    @Test
    void regionsOfATopToBottomPageAreShortenedAlongTheirOwnStrips() {
        RegionParent vertical = new RegionParent(session);
        PropertyReader verticalReader = bind(vertical, null, "page-width", "600pt", "page-height", "800pt",
            "writing-mode", "tb-rl");
        RegionBefore before = new RegionBefore(vertical);
        bind(before, verticalReader, "extent", "50pt");
        vertical.addChildNode(before);
        RegionStart start = new RegionStart(vertical);
        bind(start, verticalReader, "extent", "40pt");
        vertical.addChildNode(start);
        RegionEnd end = new RegionEnd(vertical);
        bind(end, verticalReader, "extent", "30pt");
        vertical.addChildNode(end);

        assertRect(40000, 0, 530000, 50000, before.layoutRegion(PAGE));
        // Binding before again with precedence true changes how start is placed. Start now begins
        // 50000 down, below before, and is 800000 - 50000 long.
        bind(before, verticalReader, "extent", "50pt", "precedence", "true");
        assertRect(0, 50000, 40000, 750000, start.layoutRegion(PAGE));
    }

    @Test
    void bodyIsPlacedInsideItsMargins() {
        RegionBody body = region(new RegionBody(master), "margin-left", "10%", "margin-right", "72pt",
            "margin-top", "36pt", "margin-bottom", "10pt", "space-after", "20pt");
        RegionBody reversed = new RegionBody(master);
        // Bound but not added to the master.
        bind(reversed, masterReader, "margin-left", "10pt", "margin-right", "72pt", "writing-mode", "rl-tb");

        // Left is 10% of 600000, which is 60000, so the width is 600000 - 60000 - 72000 = 468000.
        // The bottom gap is space-after's 20000, not margin-bottom's 10000, giving 800000 - 36000
        // - 20000 = 744000.
        assertRect(60000, 36000, 468000, 744000, body.layoutRegion(PAGE));
        // In rl-tb the margins swap sides: margin-right's 72000 sets x, and the width is 600000 -
        // 10000 - 72000 = 518000.
        assertRect(72000, 0, 518000, 800000, reversed.layoutRegion(PAGE));
    }
}
