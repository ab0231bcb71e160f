/*
 * Checks BlockLayout in three areas: how the area class of an emitted block follows from its text,
 * how a block in a page sequence passes its child lines upward in order, and the static helpers
 * that dump an area tree to text and clamp block extents. element() makes a FlowBlock holding the
 * given text under a parent context. Line is a minimal Node whose generate yields one box of fixed
 * height and whose build emits one LineArea of that height per position. Layout runs in two
 * phases: generate collects items, then build turns their positions into areas.
 */
package com.aspose.p7cce53cf.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.aspose.fo.LayoutItem;
import com.aspose.fo.text.XmlNamespaces;
import com.aspose.fo.tree.FoSession;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.flow.FlowBlock;
import com.aspose.fop.area.Area;
import com.aspose.fop.area.BlockArea;
import com.aspose.fop.area.BlockViewport;
import com.aspose.fop.area.LineArea;
import com.aspose.fop.area.Trait;
import com.aspose.fop.area.inline.InlineBlockArea;
import com.aspose.fop.area.inline.SpaceArea;
import com.aspose.fop.area.inline.TextArea;
import com.aspose.fop.area.inline.ViewportArea;
import com.aspose.fop.area.inline.WordArea;
import com.aspose.render.dom.core.BlockNode;
import com.aspose.render.layout.inline.InlineContentLayout;
import com.aspose.slides.Collections.Generic.List;
import org.junit.jupiter.api.Test;

class BlockLayoutTest {
    /**
     * The node is processed as a block, with no attributes, before its characters are added.
     */
    private static FlowBlock element(com.aspose.fo.tree.FoContext parent, String text) {
        FlowBlock element = new FlowBlock(parent);
        element.processNode("block", null, new XmlNamespaces(), new PropertyReader(element, null));
        element.addCharacters(text);
        return element;
    }

    @Test
    void theAreaClassComesFromTheCharacter() {
        FoSession session = new FoSession();
        BlockNode node = new BlockNode(session);
        node.processNode("inline", null, new XmlNamespaces(), new PropertyReader(node, null));
        // A carriage return gives the return class, an apostrophe or U+0087 gives the break class,
        // and a letter or empty text gives the normal class.
        String[] texts = {"\r", "'", "\u0087", "x", ""};
        int[] classes = {Area.CLASS_RETURN, Area.CLASS_BREAK, Area.CLASS_BREAK, Area.CLASS_NORMAL, Area.CLASS_NORMAL};
        for (int i = 0; i < texts.length; i++) {
            // A fresh content layout for each case keeps each block's area at child index 0 of its
            // parent area.
            InlineContentLayout content = new InlineContentLayout(node);
            BlockLayout block = new BlockLayout(element(node, texts[i]));
            content.addChildLayout(block);
            BlockArea area = new BlockArea();
            // emit hands the area to the block, which sets its class and passes it on to the
            // parent content layout.
            block.emit(area);
            assertEquals(classes[i], area.getAreaClass(), texts[i]);
            // The area goes on to the parent.
            assertSame(area, ((BlockArea) content.getArea()).getChildAreas().get_Item(0));
        }
    }

    /** Content that takes a line of the given height. */
    private static class Line extends Node {
        /**
         * The same height is used for the generated box and for the emitted LineArea.
         */
        private final int height;

        Line(int height) {
            super(null);
            this.height = height;
        }

        public List<LayoutItem> generate(LayoutContext context, int alignment) {
            // All content is produced in this one call, so the node marks itself finished at once.
            setFinished(true);
            List<LayoutItem> list = new List<LayoutItem>();
            // The position is registered with this node so that build receives it back.
            list.addItem(new BoxElement(height, registerPosition(new LayoutPosition(this)), false));
            return list;
        }

        /**
         * One line of the stored height is emitted to the parent layout for each position, and
         * this is how lines reach the page.
         */
        public <T> void build(PositionIterator<T> positions, LayoutContext context) {
            while (positions.hasNext()) {
                positions.next();
                LineArea line = new LineArea();
                line.setHeight(height);
                parentLayout.emit(line);
            }
        }

        public List<LayoutItem> splitAt(List<LayoutItem> list, int alignment) {
            return list;
        }

        public Area createCode(Area child) {
            return null;
        }

        public void emit(Area area) {
        }

        public int getDepth() {
            return 0;
        }

        public int getBreakTarget() {
            return -1;
        }
    }

    @Test
    void aBlockPassesOverItsOwnSpacesBordersAndBreaksAndHandsOnItsLines() {
        XmlNamespaces attributes = new XmlNamespaces();
        // Space, padding and border set on the block itself; only the two child lines are expected
        // as areas in the page content.
        attributes.add("space-before", "6pt");
        attributes.add("padding-before", "2pt");
        attributes.add("border-after-width", "1pt");
        attributes.add("border-after-style", "solid");
        FlowBlock element = new FlowBlock(new FoSession());
        element.processNode("block", null, attributes, new PropertyReader(element, null));
        BlockLayout block = new BlockLayout(element);
        block.addChildLayout(new Line(1000));
        block.addChildLayout(new Line(2000));
        PageSequenceLayout root = new PageSequenceLayout(null, 30000, false);
        root.addChildLayout(block);
        List<LayoutItem> items = root.generate(new LayoutContext(0), 0);
        // build walks the items that generate returned, so generate must run first.
        root.build(new PositionIterator<LayoutItem>(items.iterator()), new LayoutContext(0));

        List<BlockArea> lines = root.getPageInfo().getContent().getChildAreas();
        // The lines arrive directly in the page content, in the order they were added, with their
        // heights unchanged.
        assertEquals(2, lines.size());
        assertEquals(1000, lines.get_Item(0).getHeight());
        assertEquals(2000, lines.get_Item(1).getHeight());
    }

    @Test
    void theAreaTreeIsDumpedAndItsBlocksKeptBetweenBounds() {
        TextArea text = new TextArea();
        text.addChildArea(new WordArea("ab", null));
        text.addChildArea(new SpaceArea(" ", true));
        text.addChildArea(new WordArea("c", null));
        BlockArea placed = new BlockArea();
        placed.setStart(2);
        placed.setEnd(50);
        LineArea line = new LineArea();
        line.addInlineArea(text);
        line.addInlineArea(new ViewportArea(new InlineBlockArea(placed)));
        BlockArea block = new BlockArea();
        block.addBlock(line);
        BlockViewport viewport = new BlockViewport();
        viewport.set(Trait.NAME, "v1");
        viewport.addBlock(block);

        // Each area prints its type, a name in angle brackets, its child count in parentheses and
        // a child index in brackets, with levels joined by ->. The text area prints its words and
        // spaces, and the inline block inside the viewport appears as Block(0).
        assertEquals("BlockViewport:<v1>(1)[0]->Block(1)[0]->LineArea(2)[0]->TextArea->ab c \n[1]->Block(0)",
                BlockLayout.dumpToString(viewport));

        // Starts below 5 are raised to 5 and ends above 40 are lowered to 40 anywhere in the tree,
        // including inside inline blocks, so 2 becomes 5 and 50 becomes 40.
        BlockLayout.clampExtents(viewport, 5, 40);
        assertEquals(5, placed.getStart());
        assertEquals(40, placed.getEnd());
        // An unset start or end is left alone.
        assertEquals(0, block.getStart());
        assertEquals(0, block.getEnd());
    }
}
