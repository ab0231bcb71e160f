/*
 * Tests how inline content in a paragraph is broken into lines on a page 30000 wide, including
 * padding at line breaks, ids, and blocks nested inside inlines. The helper inline builds an
 * fo:inline node from attribute pairs, and layOut wires page, line layout, paragraph and
 * fixed-width words. It then calls generate and build in that order, because build walks the items
 * that generate returned. The helpers pieces and startAndEndPadding read back each line's areas.
 * The later tests skip the page pass and drive BlockLayout.layoutBlock directly with a line
 * context, then inspect the areas, pending lists and relayout flags it leaves behind.
 */
package com.aspose.p7cce53cf.p43baa676.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.fo.LayoutItem;
import com.aspose.fo.text.XmlNamespaces;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.flow.FlowBlock;
import com.aspose.fop.area.BlockArea;
import com.aspose.fop.area.LineArea;
import com.aspose.fop.area.Trait;
import com.aspose.fop.area.Area;
import com.aspose.fop.area.inline.InlineArea;
import com.aspose.fop.area.inline.InlineBlockArea;
import com.aspose.fop.area.inline.InlineParent;
import com.aspose.fo.Constants;
import com.aspose.p7cce53cf.layout.BlockLayout;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.layout.PageSequenceLayout;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.render.dom.core.BlockNode;
import com.aspose.render.layout.inline.InlineContentLayout;
import com.aspose.render.model.values.NumericValue;
import com.aspose.slides.Collections.Generic.List;
import org.junit.jupiter.api.Test;

class ParagraphLayoutTest {
    /**
     * Attributes come as name/value pairs, read two at a time at i and i + 1, so the count must be
     * even.
     */
    private static BlockNode inline(FlowBlock parent, String... attributes) {
        XmlNamespaces list = new XmlNamespaces();
        for (int i = 0; i < attributes.length; i += 2) {
            list.add(attributes[i], attributes[i + 1]);
        }
        BlockNode node = new BlockNode(parent);
        // The node takes its properties from the list before it is attached to the parent, so the
        // parent sees a fully processed child.
        node.processNode("inline", null, list, new PropertyReader(node, null));
        parent.addChildNode(node);
        return node;
    }

    /** Lays out the words in an fo:inline of the given properties, in a block on a page 30000 wide. */
    private static PageSequenceLayout layOut(int[] words, String... attributes) {
        FlowBlock block = LineLayoutTest.block();
        BlockNode node = inline(block, attributes);
        node.addChildNode(null);
        ParagraphLayout paragraph = new ParagraphLayout(node);
        paragraph.addChildLayout(new LineLayoutTest.Words(words));

        // Every width expected in these tests is measured against this 30000 page width.
        PageSequenceLayout root = new PageSequenceLayout(null, 30000, false);
        LineLayout lines = LineLayoutTest.lines(block);
        root.addChildLayout(lines);
        lines.addChildLayout(paragraph);
        // Generate yields the break items for the whole tree; build then consumes the same list
        // through a position iterator to create the areas.
        List<LayoutItem> items = root.generate(new LayoutContext(0), 0);
        root.build(new PositionIterator<LayoutItem>(items.iterator()), new LayoutContext(0));
        return root;
    }

    /** The widths of the areas in the inline's piece on each line. */
    private static java.util.List<java.util.List<Integer>> pieces(PageSequenceLayout root) {
        java.util.List<java.util.List<Integer>> pieces = new java.util.ArrayList<>();
        // Each child area of the page content is one line, hence the cast to LineArea.
        for (BlockArea line : root.getPageInfo().getContent().getChildAreas()) {
            List<InlineArea> areas = ((LineArea) line).getInlineAreas();
            // Each line must hold exactly one area, the inline's piece on that line, before its
            // children's widths are collected.
            assertEquals(1, areas.size());
            java.util.List<Integer> widths = new java.util.ArrayList<>();
            for (InlineArea area : ((InlineParent) areas.get_Item(0)).super__2) {
                widths.add(area.getWidth());
            }
            pieces.add(widths);
        }
        return pieces;
    }

    @Test
    void inlineContentIsStackedIntoLinesOnePiecePerLine() {
        // With a 3000 space, 13000 + 3000 + 13000 = 29000 fits; adding 3000 + 4000 would pass
        // 30000, so the 4000 word starts the second line.
        PageSequenceLayout root = layOut(new int[] {13000, 13000, 4000}, "id", "in1");
        assertEquals(java.util.List.of(java.util.List.of(13000, 13000), java.util.List.of(4000)), pieces(root));
        InlineArea first = ((LineArea) root.getPageInfo().getContent().getChildAreas().get_Item(0)).getInlineAreas().get_Item(0);
        // Only the first piece is checked for the id, carried as the NAME trait.
        assertEquals("in1", first.getTrait(Trait.NAME));
        // The page knows the inline's id, where it starts and ends, and that it is fully laid out.
        assertEquals(java.util.List.of("in1"), java.util.List.of(root.getPageInfo().getIds().toArray(new String[0])));
        // The inline spans two lines yet is recorded once as starting and once as ending.
        assertEquals(1, root.getPageInfo().getStarting().size());
        assertEquals(1, root.getPageInfo().getEnding().size());
        assertTrue(root.isFinished("in1"));
    }

    @Test
    void theInlinesPaddingTakesRoomInItsFirstAndLastLines() {
        // Two words and a space take 30000 of 30000; the start padding pushes the second down.
        PageSequenceLayout root = layOut(new int[] {13500, 13500, 4000}, "padding-start", "2pt", "padding-end", "2pt");
        // 2000 of start padding plus 13500 + 3000 + 13500 makes 32000, over 30000, so the second
        // word drops to the next line.
        assertEquals(java.util.List.of(java.util.List.of(13500), java.util.List.of(13500, 4000)), pieces(root));
        // The same words without padding fill the 30000 exactly and keep both on the first line.
        root = layOut(new int[] {13500, 13500, 4000});
        assertEquals(java.util.List.of(java.util.List.of(13500, 13500), java.util.List.of(4000)), pieces(root));
    }

    /** The padding at the start and the end of the inline's piece on each line. */
    private static java.util.List<Object> startAndEndPadding(PageSequenceLayout root) {
        java.util.List<Object> padding = new java.util.ArrayList<>();
        for (BlockArea line : root.getPageInfo().getContent().getChildAreas()) {
            InlineArea piece = ((LineArea) line).getInlineAreas().get_Item(0);
            padding.add(piece.getTrait(Trait.PADDING_LEFT));
            padding.add(piece.getTrait(Trait.PADDING_RIGHT));
        }
        return padding;
    }

    @Test
    void aPaddingWhoseConditionalityIsDiscardIsDroppedAtALineBreak() {
        PageSequenceLayout root = layOut(new int[] {13500, 13500, 4000}, "padding-start", "2pt", "padding-end", "2pt");
        // By default the start padding stays only on the first piece and the end padding only on
        // the last, so the break-side entries are null.
        assertEquals(java.util.Arrays.asList(2000, null, null, 2000), startAndEndPadding(root));
        // With retain conditionality both paddings repeat on every piece, including at the line
        // break.
        root = layOut(new int[] {13500, 13500, 4000}, "padding-start", "2pt", "padding-end", "2pt",
            "padding-start.conditionality", "retain", "padding-end.conditionality", "retain");
        assertEquals(java.util.Arrays.asList(2000, 2000, 2000, 2000), startAndEndPadding(root));
    }

    /** A block in the inline, of two words that each fill most of a line 30000 wide. */
    private static BlockLayout blockOfTwoLines(BlockNode node) {
        // The inner block's parent is the inline node, so it is laid out as content of the inline.
        FlowBlock inner = new FlowBlock(node);
        PropertyReader reader = new PropertyReader(inner, null);
        inner.processNode("block", null, new XmlNamespaces(), reader);
        BlockLayout block = new BlockLayout(inner);
        // The line layout is given the inner block's own line-height.
        LineLayout lines = new LineLayout(inner, reader.get(Constants.PR_LINE_HEIGHT), 0, 0);
        block.addChildLayout(lines);
        // 20000 + space + 18000 exceeds 30000, so the two words always take two lines.
        lines.addChildLayout(new LineLayoutTest.Words(20000, 18000));
        return block;
    }

    @Test
    void aBlockInAnInlineIsLaidOutInLinesOfItsOwn() {
        FlowBlock outer = LineLayoutTest.block();
        BlockNode node = inline(outer);
        // The paragraph holds a short word followed by a block, to show the block does not share
        // the word's line.
        ParagraphLayout paragraph = new ParagraphLayout(node);
        paragraph.addChildLayout(new LineLayoutTest.Words(8000));
        paragraph.addChildLayout(blockOfTwoLines(node));

        PageSequenceLayout root = new PageSequenceLayout(null, 30000, false);
        LineLayout lines = LineLayoutTest.lines(outer);
        root.addChildLayout(lines);
        lines.addChildLayout(paragraph);
        List<LayoutItem> items = root.generate(new LayoutContext(0), 0);
        root.build(new PositionIterator<LayoutItem>(items.iterator()), new LayoutContext(0));

        // The word's line, then each of the block's lines set in a line of its own.
        List<BlockArea> outerLines = root.getPageInfo().getContent().getChildAreas();
        // Three lines: the 8000 word's line, then one line for each of the block's two lines.
        assertEquals(3, outerLines.size());
        InlineParent piece = (InlineParent) ((LineArea) outerLines.get_Item(0)).getInlineAreas().get_Item(0);
        assertEquals(8000, piece.super__2.get_Item(0).getWidth());
        for (int i = 1; i < 3; i++) {
            // Each block line is wrapped in an InlineBlockArea, whose getBlock gives the block's
            // own LineArea.
            InlineBlockArea placed = (InlineBlockArea) ((LineArea) outerLines.get_Item(i)).getInlineAreas().get_Item(0);
            LineArea blockLine = (LineArea) placed.getBlock();
            assertEquals(Area.CLASS_NORMAL, blockLine.getAreaClass());
            assertEquals(i == 1 ? 20000 : 18000, blockLine.getInlineAreas().get_Item(0).getWidth());
        }
    }

    @Test
    void aBlockSetInALineIsLaidOutOnceIntoTheInlinesArea() {
        BlockNode node = inline(LineLayoutTest.block());
        InlineContentLayout content = new InlineContentLayout(node);
        BlockLayout block = blockOfTwoLines(node);
        content.addChildLayout(block);
        // The content is put under a page 30000 wide before layoutBlock is called.
        new PageSequenceLayout(null, 30000, false).addChildLayout(content);

        LayoutContext context = new LayoutContext(0);
        context.setReferenceWidth(30000);
        // The line context carries the 30000 reference width set just above.
        com.aspose.p7cce53cf.layout.ParagraphLayout line = new com.aspose.p7cce53cf.layout.ParagraphLayout(context, 0, 12000, 0);
        block.layoutBlock(0, 0, 30000, line);
        // The area the block was laid out into must be the inline content's own area, owned by the
        // block.
        BlockArea area = (BlockArea) block.findHandlerSpec();
        assertSame(content.getArea(), area);
        assertSame(block, area.getOwner());
        // Two child areas, one per line of the 20000 and 18000 words.
        assertEquals(2, area.getChildAreas().size());
        assertEquals(1000.0d, ((NumericValue) area.getTrait(Trait.PRIORITY)).getValue());
        // A block of no height still takes a line.
        assertEquals(1, block.getBlockHeight());

        // Laid out once: a second call adds nothing.
        block.layoutBlock(0, 0, 30000, line);
        assertEquals(2, area.getChildAreas().size());
    }

    /** An fo:inline holding a block of one line layout with the given content. */
    private static InlineContentLayout inlineBlock(LayoutManager... content) {
        // Builds inline, inner block, line layout and content; the content is added to the lines
        // before the block joins the inline.
        BlockNode node = inline(LineLayoutTest.block());
        InlineContentLayout inline = new InlineContentLayout(node);
        FlowBlock inner = new FlowBlock(node);
        PropertyReader reader = new PropertyReader(inner, null);
        inner.processNode("block", null, new XmlNamespaces(), reader);
        BlockLayout block = new BlockLayout(inner);
        LineLayout lines = new LineLayout(inner, reader.get(Constants.PR_LINE_HEIGHT), 0, 0);
        for (LayoutManager child : content) {
            lines.addChildLayout(child);
        }
        block.addChildLayout(lines);
        inline.addChildLayout(block);
        return inline;
    }

    @Test
    void blocksWaitingInALineAreLaidOutByItsBreakingAndContentPassedUpRelaysItsLastLine() {
        // c0 > b0 > [c1 > b1 > [word, c2 > b2 > [c3 > b3 > [word]], word]], each c an inline holding a block b.
        InlineContentLayout c3 = inlineBlock(new LineLayoutTest.Words(5000));
        InlineContentLayout c2 = inlineBlock(c3);
        InlineContentLayout c1 = inlineBlock(new LineLayoutTest.Words(8000), c2, new LineLayoutTest.Words(2000));
        InlineContentLayout c0 = inlineBlock(c1);
        // Only c0 is put under a page; the other layouts are reached through it.
        new PageSequenceLayout(null, 30000, false).addChildLayout(c0);
        LayoutContext context = new LayoutContext(0);
        context.setReferenceWidth(30000);
        BlockLayout b0 = c0.getBlock();
        // Only b0 is laid out directly; b1, b2 and b3 are reached through its line breaking.
        b0.layoutBlock(0, 0, 30000, new com.aspose.p7cce53cf.layout.ParagraphLayout(context, 0, 12000, 0));

        // b1 waited in b0's pending list until b0's line breaking laid it out; b2, not laid out
        // with b1's words, was passed up into b0's line.
        assertEquals(2, b0.createThrowBranch().size());
        assertSame(c2, b0.createThrowBranch().get_Item(1));
        // With c2 passed up, c1's first line keeps only its two words, the last of them 2000 wide.
        LineArea wordLine = (LineArea) ((BlockArea) c1.getArea()).getChildAreas().get_Item(0);
        assertEquals(2, wordLine.getInlineAreas().size());
        assertEquals(2000, wordLine.getInlineAreas().get_Item(1).getWidth());
        // b0's one line holds both blocks; each is as wide as a line, so b2 goes a line down.
        LineArea line = (LineArea) ((BlockArea) b0.findHandlerSpec()).getChildAreas().get_Item(0);
        assertSame(c1.getArea(), ((InlineBlockArea) line.getInlineAreas().get_Item(0)).getChildArea());
        assertSame(c2.getArea(), ((InlineBlockArea) line.getInlineAreas().get_Item(1)).getChildArea());
        // The 12000 gap between the two blocks' tops is one line step, since each block is as wide
        // as a line.
        assertEquals(12000, ((BlockArea) c2.getArea()).getTop() - ((BlockArea) c1.getArea()).getTop());
        // c2 changed b0's last line, so b2 relaid its own last line: c3, which waited in it, was
        // restarted and laid out in the line itself, b3's line set in a line of b2's.
        assertTrue(c2.needsRelayout());
        assertTrue(c3.needsRelayout());
        // After b2 relaid its last line, nothing is left waiting in its list.
        assertEquals(0, c2.getBlock().createThrowBranch().size());
        LineArea relaid = (LineArea) ((BlockArea) c2.getArea()).getChildAreas().get_Item(0);
        LineArea blockLine = (LineArea) ((InlineBlockArea) relaid.getInlineAreas().get_Item(0)).getBlock();
        // The 5000 word is the content of b3's line, now set inside the line of b2.
        assertEquals(5000, blockLine.getInlineAreas().get_Item(0).getWidth());
    }
}
