/*
 * Checks SegmentLayout through Leaf, a subclass whose createLayout gives either a fixed area or
 * nothing. Most tests hang leaves on one LineLayout under a PageSequenceLayout of the given width,
 * run generate and build, and read back the placed lines. Two tests instead call generate, splitAt
 * and canBreak on a leaf to see its element runs and the state kept between calls.
 */
package com.aspose.textengine.flow.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.fo.Constants;
import com.aspose.fo.LayoutItem;
import com.aspose.fo.text.XmlNamespaces;
import com.aspose.fo.tree.FoSession;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.flow.FlowBlock;
import com.aspose.fop.area.BlockArea;
import com.aspose.fop.area.LineArea;
import com.aspose.fop.area.inline.InlineArea;
import com.aspose.fop.fonts.Typeface;
import com.aspose.p7cce53cf.layout.GlueElement;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.LayoutElement;
import com.aspose.p7cce53cf.layout.PenaltyElement;
import com.aspose.p7cce53cf.layout.PageSequenceLayout;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.p7cce53cf.p43baa676.layout.BreakSegment;
import com.aspose.p7cce53cf.p43baa676.layout.LineLayout;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.fonts.FontFace;
import org.junit.jupiter.api.Test;

class SegmentLayoutTest {
    /** A leaf of a fixed size, such as a graphic; no size stands for nothing to place. */
    static class Leaf extends SegmentLayout {
        /**
         * A negative width makes createLayout return null, the case of nothing to place.
         */
        private final int width;

        Leaf(int width) {
            this.width = width;
        }

        /**
         * Reads the extent from the given properties through a fresh block reader and hands it to
         * setExtent, so start border and padding show up in the run.
         */
        Leaf(int width, String... attributes) {
            this(width);
            setExtent(reader(attributes).readExtentSpec());
        }

        @Override
        public InlineArea createLayout(LayoutContext context) {
            if (width < 0) {
                return null;
            }
            InlineArea area = new InlineArea();
            area.setWidth(width);
            area.setHeight(12000);
            return area;
        }
    }

    /**
     * Builds a new FlowBlock in its own session on each call, processes the pairs as block
     * attributes and registers font metrics under F1.
     */
    private static PropertyReader reader(String... attributes) {
        XmlNamespaces list = new XmlNamespaces();
        for (int i = 0; i < attributes.length; i += 2) {
            list.add(attributes[i], attributes[i + 1]);
        }
        FlowBlock block = new FlowBlock(new FoSession());
        PropertyReader reader = new PropertyReader(block, null);
        block.processNode("block", null, list, reader);
        block.getDocument().getFontCatalog().addMetrics("F1", new Typeface(new FontFace("Serif", 0)));
        return reader;
    }

    private static List<BlockArea> layOut(int width, SegmentLayout... leaves) {
        PropertyReader reader = reader();
        FlowBlock block = (FlowBlock) reader.getNode();
        // width is the line width in millipoints for the page.
        PageSequenceLayout root = new PageSequenceLayout(null, width, false);
        LineLayout lines = new LineLayout(block, reader.get(Constants.PR_LINE_HEIGHT), 0, 0);
        root.addChildLayout(lines);
        for (SegmentLayout leaf : leaves) {
            lines.addChildLayout(leaf);
        }
        List<LayoutItem> items = root.generate(new LayoutContext(0), 0);
        root.build(new PositionIterator<LayoutItem>(items.iterator()), new LayoutContext(0));
        return root.getPageInfo().getContent().getChildAreas();
    }

    @Test
    void aLeafGivesItsAreaToTheLineItStandsIn() {
        // The Leaf(-1) adds no area, so the line holds only the 8000-wide one, 12000 high as
        // createLayout sets it.
        List<BlockArea> lines = layOut(30000, new Leaf(-1), new Leaf(8000));
        assertEquals(1, lines.size());
        List<InlineArea> areas = ((LineArea) lines.get_Item(0)).getInlineAreas();
        assertEquals(1, areas.size());
        assertEquals(8000, areas.get_Item(0).getIPD());
        assertEquals(12000, areas.get_Item(0).getBPD());
    }

    @Test
    void twoLeavesSideBySideGiveTwoAreasOnTheLine() {
        // 8000 + 6000 = 14000 fits in 30000, so both areas stay on one line in the order they were
        // added.
        List<BlockArea> lines = layOut(30000, new Leaf(8000), new Leaf(6000));
        assertEquals(1, lines.size());
        List<InlineArea> areas = ((LineArea) lines.get_Item(0)).getInlineAreas();
        assertEquals(2, areas.size());
        assertEquals(8000, areas.get_Item(0).getIPD());
        assertEquals(6000, areas.get_Item(1).getIPD());
    }

    @Test
    void borderAndPaddingAtTheStartFrameTheBoxWithAnUnbreakableSpace() {
        Leaf leaf = new Leaf(5000, "padding-start", "2pt", "border-start-width", "1pt", "border-start-style", "solid");
        // The first item that generate returns is the run itself, cast through Object to a list.
        List<LayoutItem> run = (List<LayoutItem>) (Object) leaf.generate(new LayoutContext(0), 0).get_Item(0);
        assertEquals(3, run.size());
        // 2000 of padding and 1000 of border make a 3000 glue, kept to the box by an infinite
        // penalty before it; the leaf's 5000 segment follows.
        assertTrue(((LayoutElement) run.get_Item(0)).isPenalty());
        assertEquals(PenaltyElement.INFINITE, ((PenaltyElement) run.get_Item(0)).getPenalty());
        assertEquals(3000, ((GlueElement) run.get_Item(1)).getWidth());
        assertEquals(5000, ((BreakSegment) run.get_Item(2)).getWidth());
    }

    @Test
    void aLeafWithoutContentEndsAtOnceAndAChangedListIsGivenOnceUntilReopened() {
        Leaf empty = new Leaf(-1);
        // A leaf with nothing to place gives null from generate and is finished right away.
        assertNull(empty.generate(new LayoutContext(0), 0));
        assertTrue(empty.isFinished());

        Leaf leaf = new Leaf(5000);
        List<LayoutItem> items = leaf.generate(new LayoutContext(0), 0);
        assertEquals(1, items.size());
        // splitAt gives null until canBreak has been called on the list. After that it gives one
        // 5000 segment once, and null again on the next call.
        assertNull(leaf.splitAt(items, 0));
        leaf.canBreak(items);
        List<LayoutItem> again = leaf.splitAt(items, 0);
        assertEquals(1, again.size());
        assertEquals(5000, ((BreakSegment) again.get_Item(0)).getWidth());
        assertNull(leaf.splitAt(items, 0));
    }
}
