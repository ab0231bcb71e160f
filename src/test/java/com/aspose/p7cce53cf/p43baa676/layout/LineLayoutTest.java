/*
 * Drives LineLayout under a page sequence with simple inline content of fixed widths. Words makes
 * boxes, spaces and hyphenation points, FloatEntry anchors a float, and leader builds an
 * fo:leader. block builds each block from attribute pairs and keeps its line height, which lines
 * passes to LineLayout. layOut runs generate and build on the whole tree and returns the line
 * areas, which the tests read for word counts, offsets and traits; the other helpers read the
 * breaks between lines or the leading above a line.
 */
package com.aspose.p7cce53cf.p43baa676.layout;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.aspose.fo.Constants;
import com.aspose.fo.LayoutItem;
import com.aspose.fo.properties.MarginSpec;
import com.aspose.fo.text.XmlNamespaces;
import com.aspose.fo.tree.FoSession;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.flow.FlowBlock;
import com.aspose.fop.area.Area;
import com.aspose.fop.fonts.Typeface;
import com.aspose.slides.drawing.fonts.FontFace;
import com.aspose.fop.area.BlockArea;
import com.aspose.fop.area.LineArea;
import com.aspose.fop.area.Trait;
import com.aspose.fop.area.inline.InlineArea;
import com.aspose.fop.area.inline.InlineBlockArea;
import com.aspose.p7cce53cf.layout.BoxElement;
import com.aspose.p7cce53cf.layout.BreakElement;
import com.aspose.p7cce53cf.layout.GlueElement;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.layout.LayoutPosition;
import com.aspose.p7cce53cf.layout.Node;
import com.aspose.p7cce53cf.layout.PageSequenceLayout;
import com.aspose.p7cce53cf.layout.PenaltyElement;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.render.dom.core.SpanNode;
import com.aspose.render.flow.SegmentGroup;
import com.aspose.typesetting.flow.FloatBlock;
import com.aspose.slides.Collections.Generic.List;
import org.junit.jupiter.api.Test;

class LineLayoutTest {
    /**
     * Inline text: words of the given widths parted by stretchable spaces; a width of -1 stands
     * for a hyphenation point between two parts of a word, where a hyphen 1000 wide is added.
     */
    static class Words extends Node implements BreakableSegment {
        private final int[] widths;
        /**
         * Maps each word box's position index to its width, so build can tell words apart from
         * spaces and hyphenation points.
         */
        private final java.util.Map<Integer, Integer> boxes = new java.util.HashMap<>();

        Words(int... widths) {
            super(null);
            this.widths = widths;
        }

        public List<LayoutItem> generate(LayoutContext context, int alignment) {
            SegmentGroup run = new SegmentGroup();
            for (int i = 0; i < widths.length; i++) {
                // A hyphenation point is a 1000-wide flagged penalty of 50, added in place of a
                // word.
                if (widths[i] < 0) {
                    run.addItem(new PenaltyElement(1000, 50, true, registerPosition(new LayoutPosition(this)), false));
                    continue;
                }
                // A 3000-wide space goes only between two words, never next to a hyphenation
                // point, so the parts of a hyphenated word join with no gap.
                if (i > 0 && widths[i - 1] >= 0) {
                    run.addItem(new GlueElement(3000, 1500, 1000, registerPosition(new LayoutPosition(this)), false));
                }
                LayoutPosition position = registerPosition(new LayoutPosition(this));
                boxes.put(position.getIndex(), widths[i]);
                run.addItem(new BoxElement(widths[i], position, false));
            }
            // All content is produced in one call, so the layout is marked finished at once, and
            // everything is returned as a single group.
            setFinished(true);
            List<LayoutItem> list = new List<LayoutItem>();
            list.addItem(run);
            return list;
        }

        public <T> void build(PositionIterator<T> positions, LayoutContext context) {
            while (positions.hasNext()) {
                // Only positions registered for words have a width; spaces and hyphenation points
                // produce no area, so a line holds one inline area per word of this content.
                Integer width = boxes.get(positions.next().getIndex());
                if (width != null) {
                    InlineArea word = new InlineArea();
                    word.setWidth(width);
                    parentLayout.emit(word);
                }
            }
        }

        public void emit(Area area) {
        }

        public List<LayoutItem> splitAt(List<LayoutItem> list, int alignment) {
            return list;
        }

        public Area createCode(Area child) {
            return null;
        }

        /**
         * Depth and break target are taken from the parent layout.
         */
        public int getDepth() {
            return parentLayout.getDepth();
        }

        public int getBreakTarget() {
            return parentLayout.getBreakTarget();
        }

        public List<LayoutItem> mergeSegments(List<LayoutItem> list) {
            return list;
        }

        public List<LayoutItem> trimSegments(List<LayoutItem> list, int count) {
            return list;
        }

        /** No letters to hyphenate: the points are given. */
        public String describe(LayoutPosition rule) {
            return "";
        }

        public void attachRule(LayoutPosition rule, RuleSpec spec) {
        }

        public boolean canBreak(List<LayoutItem> list) {
            return false;
        }

        public boolean fitsWidth(List<LayoutItem> list, int limit) {
            return false;
        }

        public List<LayoutItem> splitRange(List<LayoutItem> list, int start, int end) {
            return list;
        }
    }

    static FlowBlock block(String... attributes) {
        XmlNamespaces list = new XmlNamespaces();
        // Attributes come in name-value pairs; an odd count would index past the end of the array.
        for (int i = 0; i < attributes.length; i += 2) {
            list.add(attributes[i], attributes[i + 1]);
        }
        FlowBlock block = new FlowBlock(new FoSession());
        PropertyReader reader = new PropertyReader(block, null);
        block.processNode("block", null, list, reader);
        // Registers a Serif face under F1 in the block's font catalog.
        block.getDocument().getFontCatalog().addMetrics("F1", new Typeface(new FontFace("Serif", 0)));
        // The line height is read once here and kept for lines, which hands it to LineLayout.
        LINE_HEIGHTS.put(block, reader.get(Constants.PR_LINE_HEIGHT));
        return block;
    }

    /**
     * Weak keys let the blocks made by each test be dropped once they are no longer used.
     */
    private static final java.util.Map<FlowBlock, MarginSpec> LINE_HEIGHTS = new java.util.WeakHashMap<>();

    static LineLayout lines(FlowBlock block) {
        // Ascender and descender are 0 here; halfLeading passes real ones instead.
        return new LineLayout(block, LINE_HEIGHTS.get(block), 0, 0);
    }

    /** Lays the content out on a page of the given width and gives the areas placed on it. */
    static List<BlockArea> layOut(int width, FlowBlock block, LayoutManager... children) {
        PageSequenceLayout root = new PageSequenceLayout(null, width, false);
        LineLayout lines = lines(block);
        root.addChildLayout(lines);
        for (LayoutManager child : children) {
            lines.addChildLayout(child);
        }
        // The whole tree is generated from the root and then every element is built, so all lines
        // end up in the page's content.
        List<LayoutItem> items = root.generate(new LayoutContext(0), 0);
        root.build(new PositionIterator<LayoutItem>(items.iterator()), new LayoutContext(0));
        return root.getPageInfo().getContent().getChildAreas();
    }

    private static int[] wordsPerLine(List<BlockArea> lines) {
        int[] counts = new int[lines.size()];
        for (int i = 0; i < counts.length; i++) {
            counts[i] = ((LineArea) lines.get_Item(i)).getInlineAreas().size();
        }
        return counts;
    }

    @Test
    void aParagraphIsBrokenIntoLinesThatFitAndPlacedByItsAlignment() {
        List<BlockArea> lines = layOut(30000, block("text-align", "center"), new Words(10000, 10000, 10000, 10000, 10000));
        assertArrayEquals(new int[] {2, 2, 1}, wordsPerLine(lines));
        // Two words and a space fill 23000 of 30000; the last line holds one word.
        assertEquals(3500, lines.get_Item(0).getXOffset());
        assertEquals(3500, lines.get_Item(1).getXOffset());
        assertEquals(10000, lines.get_Item(2).getXOffset());
    }

    @Test
    void aJustifiedParagraphFillsEachLineButTheLast() {
        List<BlockArea> lines = layOut(30000, block("text-align", "justify"), new Words(10000, 10000, 10000, 10000, 10000));
        assertArrayEquals(new int[] {2, 2, 1}, wordsPerLine(lines));
        // Two words and a space leave 7000 of 30000: a justified line keeps none of it at its end.
        assertNull(lines.get_Item(0).getTrait(Trait.END_INDENT));
        assertNull(lines.get_Item(1).getTrait(Trait.END_INDENT));
        // The last line keeps its 20000 of room as end indent; with the default alignment even the
        // first line keeps its 7000.
        assertEquals(20000, lines.get_Item(2).getTrait(Trait.END_INDENT));
        assertEquals(7000, layOut(30000, block(), new Words(10000, 10000, 10000, 10000, 10000)).get_Item(0).getTrait(Trait.END_INDENT));
    }

    @Test
    void aLongWordGetsALineOfItsOwn() {
        // 5000 + 3000 + 40000 overflows 30000, so the long word stands alone, and the final 5000
        // cannot join it either.
        List<BlockArea> lines = layOut(30000, block(), new Words(5000, 40000, 5000));
        assertArrayEquals(new int[] {1, 1, 1}, wordsPerLine(lines));
    }

    @Test
    void aWordIsBrokenAtItsHyphenationPointWhenItDoesNotFitWhole() {
        // 20000, a space and the first part with its hyphen take 30000 of 30000.
        List<BlockArea> lines = layOut(30000, block("hyphenate", "true"), new Words(20000, 6000, -1, 6000));
        assertArrayEquals(new int[] {2, 1}, wordsPerLine(lines));
        assertEquals(6000, ((LineArea) lines.get_Item(1)).getInlineAreas().get_Item(0).getWidth());
        // Without hyphenation the point is not a break.
        assertArrayEquals(new int[] {1, 2}, wordsPerLine(layOut(30000, block(), new Words(20000, 6000, -1, 6000))));
    }

    /** A float at the start of the line, beside the given number of lines. */
    static class FloatEntry extends Words implements LayoutEntry {
        private final FloatBlock block;

        /**
         * Calls Words with no widths, so the inherited content is empty. The float area is 20000
         * high and holds one empty block, and the FloatBlock is given the number of lines it
         * stands beside.
         */
        FloatEntry(int width, int lines) {
            BlockArea area = new BlockArea();
            area.setWidth(width);
            area.setHeight(20000);
            area.addBlock(new BlockArea());
            block = new FloatBlock(area, 0, lines);
        }

        /** The anchor: an empty box where the float stands in the content. */
        public List<LayoutItem> generate(LayoutContext context, int alignment) {
            SegmentGroup run = new SegmentGroup();
            // The anchor box is 0 wide and flagged true.
            run.addItem(new BoxElement(0, registerPosition(new LayoutPosition(this)), true));
            setFinished(true);
            List<LayoutItem> list = new List<LayoutItem>();
            list.addItem(run);
            return list;
        }

        public FloatBlock getFloatBlock() {
            return block;
        }

        public LayoutManager getOwnerLayout() {
            return parentLayout;
        }

        public boolean isDetached() {
            return false;
        }
    }

    @Test
    void aFloatIsPlacedOnceWithTheFirstLineAndNarrowsTheLinesBesideItForItsHeight() {
        FloatEntry floating = new FloatEntry(10000, 2);
        Area area = floating.getFloatBlock().getArea();
        // Beside the float a line has 20000, so 8000 + 3000 + 8000 = 19000 fits two words and
        // three would need 30000; the free third line takes 8000 * 3 + 6000 = 30000 exactly.
        List<BlockArea> lines = layOut(30000, block("line-height", "12pt"), floating, new Words(8000, 8000, 8000, 8000, 8000, 8000, 8000));
        // The float, 20000 high, leaves 20000 of the width to two lines of 12000: two words
        // each; the third line is free of it and holds three.
        assertArrayEquals(new int[] {3, 2, 3}, wordsPerLine(lines));
        // Inline area 2 of the first line, after its two words, holds the float's own area.
        InlineArea holder = ((LineArea) lines.get_Item(0)).getInlineAreas().get_Item(2);
        assertSame(area, ((InlineBlockArea) holder).getBlock());
        // Once placed, the float block no longer holds its area.
        assertNull(floating.getFloatBlock().getArea());
        // The lines beside it make room for its height.
        int[] heights = new int[3];
        for (int i = 0; i < 3; i++) {
            heights[i] = ((LineArea) lines.get_Item(i)).getFloatHeight();
        }
        assertArrayEquals(new int[] {20000, 20000, 0}, heights);
    }

    /** The breaks allowed between the lines of a paragraph of the given number of one-word lines. */
    private static java.util.List<Integer> breaksBetweenLines(int lineCount, String... attributes) {
        int[] widths = new int[lineCount];
        // Each word is 20000 wide on a 30000 page; two words with a space need 43000, so every
        // word is a line of its own.
        java.util.Arrays.fill(widths, 20000);
        PageSequenceLayout root = new PageSequenceLayout(null, 30000, false);
        FlowBlock block = block(attributes);
        LineLayout lines = lines(block);
        root.addChildLayout(lines);
        lines.addChildLayout(new Words(widths));
        List<LayoutItem> items = root.generate(new LayoutContext(0), 0);
        java.util.List<Integer> breaks = new java.util.ArrayList<>();
        int line = 0;
        // Every non-break item counts as one line, so each break is recorded as the number of
        // lines before it.
        for (LayoutItem item : items) {
            if (item instanceof BreakElement) {
                breaks.add(line);
            } else {
                line++;
            }
        }
        return breaks;
    }

    @Test
    void orphansAndWidowsKeepLinesOfTheParagraphTogether() {
        assertEquals(java.util.List.of(2, 3), breaksBetweenLines(5));
        assertEquals(java.util.List.of(), breaksBetweenLines(3));
        assertEquals(java.util.List.of(1, 2), breaksBetweenLines(3, "orphans", "1", "widows", "1"));
        assertEquals(java.util.List.of(3), breaksBetweenLines(6, "orphans", "3", "widows", "3"));
    }

    /** An fo:leader 10pt long in the block. */
    private static LayoutManager leader(FlowBlock block) {
        XmlNamespaces attributes = new XmlNamespaces();
        attributes.add("leader-length", "10pt");
        SpanNode leader = new SpanNode(block);
        // The leader's reader inherits from a reader of the block, and the leader node is laid out
        // by the BlockLayout of the flow layout package, not by this package's.
        leader.processNode("leader", null, attributes, new PropertyReader(leader, new PropertyReader(block, null)));
        return new com.aspose.textengine.flow.layout.BlockLayout(leader);
    }

    @Test
    void aParagraphAfterALeaderIsBrokenAgainWhereALineOverflows() {
        FlowBlock block = block();
        // Two words do not fit beside the leader: the breaker, told so, goes on from that line.
        assertArrayEquals(new int[] {2, 1, 1}, wordsPerLine(layOut(40000, block, leader(block), new Words(25000, 25000, 25000))));
    }

    /** The space above a line of text in a 10pt font, from the block's line height and the font's ascender and descender. */
    private static int halfLeading(String... attributes) {
        FlowBlock block = block(attributes);
        Typeface font = new Typeface(new FontFace("Serif", 0));
        PageSequenceLayout root = new PageSequenceLayout(null, 30000, false);
        // Real 10pt ascender and descender are passed here, so the first line's FIRST_OFFSET is
        // the half leading.
        LineLayout lines = new LineLayout(block, LINE_HEIGHTS.get(block), font.getAscender(10000), font.getDescender(10000));
        root.addChildLayout(lines);
        lines.addChildLayout(new Words(10000));
        List<LayoutItem> items = root.generate(new LayoutContext(0), 0);
        root.build(new PositionIterator<LayoutItem>(items.iterator()), new LayoutContext(0));
        return (Integer) root.getPageInfo().getContent().getChildAreas().get_Item(0).getTrait(Trait.FIRST_OFFSET);
    }

    @Test
    void theLineHeightLeavesHalfItsLeadingAboveTheFont() {
        // The font is 11640 high; normal is 1.2 times the font size, and a number multiplies it.
        assertEquals(180, halfLeading("font-size", "10pt"));
        // Normal gives (12000 - 11640) / 2 = 180; 1.5 gives 15000 and (15000 - 11640) / 2 = 1680;
        // 20pt gives (20000 - 11640) / 2 = 4180.
        assertEquals(1680, halfLeading("font-size", "10pt", "line-height", "1.5"));
        assertEquals(4180, halfLeading("font-size", "10pt", "line-height", "20pt"));
        // A number is inherited as written, so it multiplies the child's own font size.
        PropertyReader parent = new PropertyReader(new FlowBlock(new FoSession()), null);
        parent.setAttribute("line-height", "1.5");
        PropertyReader child = new PropertyReader(new FlowBlock(new FoSession()), parent);
        child.setAttribute("font-size", "20pt");
        // 1.5 times the child's 20pt font gives 30000.
        assertEquals(30000, child.get(Constants.PR_LINE_HEIGHT).getValue());
    }

    /** How far apart the lines of a two-line paragraph of the given block stand. */
    private static int[] lineSteps(String... attributes) {
        List<BlockArea> lines = layOut(30000, block(attributes), new Words(20000, 20000));
        int[] steps = new int[lines.size()];
        for (int i = 0; i < steps.length; i++) {
            BlockArea line = lines.get_Item(i);
            // A line's step is the space above it, plus its height, plus the space below it.
            steps[i] = (Integer) line.getTrait(Trait.FIRST_OFFSET) + line.getHeight() + (Integer) line.getTrait(Trait.SECOND_OFFSET);
        }
        return steps;
    }

    @Test
    void aPercentageLineHeightIsAShareOfTheFontSize() {
        // 150% of 10pt gives 15000 and 120% of 20pt gives 24000, the same for both lines.
        assertArrayEquals(new int[] {15000, 15000}, lineSteps("font-size", "10pt", "line-height", "150%"));
        assertArrayEquals(new int[] {24000, 24000}, lineSteps("font-size", "20pt", "line-height", "120%"));
    }
}
