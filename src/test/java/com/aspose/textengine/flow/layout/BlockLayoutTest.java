/*
 * Checks how BlockLayout turns an fo:leader, read into a SpanNode, into line elements and areas.
 * The helpers read a block's properties into a FlowBlock and register font metrics. They then put
 * one LineLayout under a PageSequenceLayout 30000 wide and hang one BlockLayout per leader on it.
 * generate yields the items, build consumes them, and the page content then holds the placed
 * lines. The last test instead calls generate, splitAt and canBreak on a BlockLayout directly to
 * compare the element runs it gives for each alignment.
 */
package com.aspose.textengine.flow.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.aspose.fo.Constants;
import com.aspose.fo.LayoutItem;
import com.aspose.fo.text.XmlNamespaces;
import com.aspose.fo.tree.FoSession;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.flow.FlowBlock;
import com.aspose.fop.area.BlockArea;
import com.aspose.fop.area.LineArea;
import com.aspose.fop.area.Trait;
import com.aspose.fop.area.inline.FilledArea;
import com.aspose.fop.area.inline.InlineArea;
import com.aspose.fop.area.inline.LeaderArea;
import com.aspose.fop.area.inline.TextArea;
import com.aspose.fop.area.inline.WordArea;
import com.aspose.fop.fonts.Typeface;
import com.aspose.p7cce53cf.layout.GlueElement;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.LayoutElement;
import com.aspose.p7cce53cf.layout.PenaltyElement;
import com.aspose.p7cce53cf.layout.PageSequenceLayout;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.p7cce53cf.p43baa676.layout.LineLayout;
import com.aspose.render.dom.core.SpanNode;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.fonts.FontFace;
import com.aspose.slides.ms.system.drawing.Color;
import org.junit.jupiter.api.Test;

class BlockLayoutTest {
    /**
     * Pairs each name with the value after it, so the arguments must come in an even count; an odd
     * count reads past the end of the array.
     */
    private static XmlNamespaces attributes(String... pairs) {
        XmlNamespaces list = new XmlNamespaces();
        for (int i = 0; i < pairs.length; i += 2) {
            list.add(pairs[i], pairs[i + 1]);
        }
        return list;
    }

    /** Lays out a block holding one fo:leader on a page 30000 wide and gives the areas of its line. */
    private static List<InlineArea> layOut(String[] block, String... leader) {
        // Uses a fresh session and no content, and requires exactly one placed child, which it
        // casts to a LineArea.
        List<BlockArea> placed = layOut(new FoSession(), false, block, new String[][] {leader});
        assertEquals(1, placed.size());
        return ((LineArea) placed.get_Item(0)).getInlineAreas();
    }

    /**
     * The block node is processed before its reader gives PR_LINE_HEIGHT, and the font metrics are
     * in the catalog before generate runs. Each leader gets its own reader built on blockReader.
     * generate must run before build, whose PositionIterator walks the items generate returned;
     * only after build does getPageInfo hold the content.
     */
    private static List<BlockArea> layOut(FoSession session, boolean content, String[] block, String[]... leaders) {
        FlowBlock flow = new FlowBlock(session);
        PropertyReader blockReader = new PropertyReader(flow, null);
        flow.processNode("block", null, attributes(block), blockReader);
        flow.getDocument().getFontCatalog().addMetrics("F1", new Typeface(new FontFace("Serif", 0)));
        PageSequenceLayout root = new PageSequenceLayout(null, 30000, false);
        LineLayout lines = new LineLayout(flow, blockReader.get(Constants.PR_LINE_HEIGHT), 0, 0);
        root.addChildLayout(lines);
        for (String[] leader : leaders) {
            SpanNode node = new SpanNode(flow);
            node.processNode("leader", null, attributes(leader), new PropertyReader(node, blockReader));
            // With content, the leader gets an empty FlowBlock child, which the use-content test
            // needs for the case of content that gives nothing to lay out.
            if (content) {
                node.addChildNode(new FlowBlock(node));
            }
            lines.addChildLayout(new BlockLayout(node));
        }
        List<LayoutItem> items = root.generate(new LayoutContext(0), 0);
        root.build(new PositionIterator<LayoutItem>(items.iterator()), new LayoutContext(0));
        return root.getPageInfo().getContent().getChildAreas();
    }

    @Test
    void aDottedLeaderRepeatsADotAcrossItsLength() {
        List<InlineArea> areas = layOut(new String[0], "leader-pattern", "dots", "leader-length", "20pt", "id", "l1");
        assertEquals(1, areas.size());
        FilledArea leader = (FilledArea) areas.get_Item(0);
        // 20pt is 20000 millipoints; the area keeps a single TextArea as its one unit, with the
        // unit width equal to the dot's width, rather than one copy per repetition.
        assertEquals(20000, leader.getIPD());
        assertEquals("l1", leader.getTrait(Trait.NAME));
        TextArea dot = (TextArea) leader.super__2.get_Item(0);
        assertEquals(".", ((WordArea) dot.getChildren().get_Item(0)).getWord());
        assertEquals(dot.getIPD(), leader.getUnitWidth());
        assertEquals(1, leader.super__2.size());
    }

    @Test
    void aPatternWidthWiderThanTheDotPadsEachRepetitionWithSpace() {
        FilledArea leader = (FilledArea) layOut(new String[0], "leader-pattern", "dots", "leader-pattern-width", "5pt").get_Item(0);
        // With a 5pt pattern width, the unit is the dot followed by an area that makes up the rest
        // of the 5000. With no leader-length the leader takes 12000.
        assertEquals(5000, leader.getUnitWidth());
        assertEquals(2, leader.super__2.size());
        InlineArea dot = leader.super__2.get_Item(0);
        assertEquals(5000 - dot.getIPD(), leader.super__2.get_Item(1).getIPD());
        assertEquals(12000, leader.getIPD());
    }

    @Test
    void aRuleHasItsStyleThicknessAndColourAndWithoutAStyleIsASpace() {
        LeaderArea rule = (LeaderArea) layOut(new String[0], "leader-pattern", "rule", "rule-thickness", "2pt",
            "leader-length", "10pt", "color", "#ff0000").get_Item(0);
        // The rule's block-progression size is its thickness, 2pt giving 2000, and with no
        // rule-style the rule is solid; #ff0000 comes back as an opaque ARGB colour.
        assertEquals(10000, rule.getIPD());
        assertEquals(2000, rule.getRuleThickness());
        assertEquals(2000, rule.getBPD());
        assertEquals(Constants.EN_SOLID, rule.getRuleStyle());
        assertEquals(Color.fromArgb(0xFFFF0000), rule.getTrait(Trait.COLOR));

        InlineArea none = layOut(new String[0], "leader-pattern", "rule", "rule-style", "none", "rule-thickness", "2pt").get_Item(0);
        assertEquals(InlineArea.class, none.getClass());
        assertEquals(2000, none.getBPD());
        assertEquals(12000, none.getIPD());
    }

    @Test
    void aSpaceLeaderIsAsHighAsTheRuleThicknessAndItsLengthLeavesOutPaddingAndBorders() {
        InlineArea space = layOut(new String[0], "leader-length", "20pt", "padding-start", "2pt").get_Item(0);
        assertEquals(InlineArea.class, space.getClass());
        // With no pattern given, the area is 1000 high, the rule thickness at its default, and its
        // length is 20000 less the 2000 of start padding, 18000.
        assertEquals(1000, space.getBPD());
        assertEquals(18000, space.getIPD());
    }

    @Test
    void inAJustifiedLineTheLeaderStretchesWithinItsRange() {
        String[] justified = {"text-align", "justify", "text-align-last", "justify"};
        // A lone leader with no attributes in a justified line grows to the whole 30000.
        assertEquals(30000, layOut(justified).get_Item(0).getIPD());
        // The line's 10000 left over is shared by what each can stretch, up to its maximum.
        List<BlockArea> lines = layOut(new FoSession(), false, justified, new String[] {"leader-length.optimum", "10pt",
            "leader-length.maximum", "14pt"}, new String[] {"leader-length", "10pt", "leader-length.maximum", "16pt"});
        List<InlineArea> areas = ((LineArea) lines.get_Item(0)).getInlineAreas();
        // Both optima are 10000, which leaves 30000 - 20000 = 10000. The first leader can grow by
        // 4000 and the second by 6000, which uses the 10000 up exactly, so they end at their
        // maxima of 14000 and 16000.
        assertEquals(14000, areas.get_Item(0).getIPD());
        assertEquals(16000, areas.get_Item(1).getIPD());
    }

    @Test
    void aLeaderOfItsContentWithoutContentIsReportedAndLeavesNothing() {
        FoSession session = new FoSession();
        // A use-content leader with no children places no line at all, and the first event in the
        // session's sink carries the key leaderWithoutContent.
        assertEquals(0, layOut(session, false, new String[0], new String[] {"leader-pattern", "use-content"}).size());
        assertEquals("leaderWithoutContent", session.getEventSink().getEvents().get_Item(0).getKey());

        // Content that gives nothing to lay out leaves a space as high as the rule thickness.
        List<BlockArea> lines = layOut(new FoSession(), true, new String[0], new String[] {"leader-pattern", "use-content"});
        InlineArea space = ((LineArea) lines.get_Item(0)).getInlineAreas().get_Item(0);
        assertEquals(InlineArea.class, space.getClass());
        assertEquals(1000, space.getBPD());
    }

    private static int[] widths(List<LayoutItem> run) {
        int[] widths = new int[run.size()];
        for (int i = 0; i < widths.length; i++) {
            widths[i] = ((LayoutElement) run.get_Item(i)).getWidth();
        }
        return widths;
    }

    @Test
    void onlyAJustifyingLineMayStretchTheLeaderAndItsElementsAreGivenAgainOnceAfterCanBreak() {
        FlowBlock flow = new FlowBlock(new FoSession());
        PropertyReader blockReader = new PropertyReader(flow, null);
        flow.processNode("block", null, attributes(), blockReader);
        SpanNode node = new SpanNode(flow);
        node.processNode("leader", null, attributes("leader-length.minimum", "5pt", "leader-length.maximum", "20pt"),
            new PropertyReader(node, blockReader));
        BlockLayout leader = new BlockLayout(node);
        // The BlockLayout is given a LineLayout parent before initialize runs, and the leader's
        // reader is built on the block's reader.
        new LineLayout(flow, blockReader.get(Constants.PR_LINE_HEIGHT), 0, 0).addChildLayout(leader);
        leader.initialize();

        // The first item of what generate returns is the run itself, cast through Object to a
        // list; EN_JUSTIFY asks for the stretchable form.
        List<LayoutItem> run = (List<LayoutItem>) (Object) leader.generate(new LayoutContext(0), Constants.EN_JUSTIFY).get_Item(0);
        assertEquals(PenaltyElement.INFINITE, ((PenaltyElement) run.get_Item(1)).getPenalty());
        GlueElement glue = (GlueElement) run.get_Item(2);
        // With an optimum of 12000 between 5000 and 20000, the glue stretches 20000 - 12000 = 8000
        // and shrinks 12000 - 5000 = 7000. The length itself sits on the glue, the third element,
        // after a penalty that forbids a break.
        assertEquals(8000, glue.getStretch());
        assertEquals(7000, glue.getShrink());
        assertEquals(java.util.List.of(0, 0, 12000, 0), java.util.Arrays.stream(widths(run)).boxed().toList());

        List<LayoutItem> fixed = (List<LayoutItem>) (Object) leader.generate(new LayoutContext(0), Constants.EN_START).get_Item(0);
        // For EN_START the same 12000 moves to the first element and the glue cannot stretch, so
        // only a justifying line changes the leader's length.
        assertEquals(java.util.List.of(12000, 0, 0, 0), java.util.Arrays.stream(widths(fixed)).boxed().toList());
        assertEquals(0, ((GlueElement) fixed.get_Item(2)).getStretch());

        // splitAt gives null until canBreak has marked the run. After that, one call with 0 gives
        // the elements again in the stretchable form, and the next call gives null again.
        assertNull(leader.splitAt(fixed, Constants.EN_START));
        leader.canBreak(fixed);
        assertEquals(java.util.List.of(0, 0, 12000, 0), java.util.Arrays.stream(widths(leader.splitAt(fixed, 0))).boxed().toList());
        assertNull(leader.splitAt(fixed, 0));
    }
}
