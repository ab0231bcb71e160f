package com.aspose.p7cce53cf.p43baa676.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.fo.LayoutItem;
import com.aspose.fo.text.XmlNamespaces;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.flow.FlowBlock;
import com.aspose.fop.area.BlockArea;
import com.aspose.fop.area.LineArea;
import com.aspose.fop.area.Trait;
import com.aspose.fop.area.inline.InlineArea;
import com.aspose.fop.area.inline.InlineParent;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.PageSequenceLayout;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.render.dom.core.BlockNode;
import com.aspose.slides.Collections.Generic.List;
import org.junit.jupiter.api.Test;

class ParagraphLayoutTest {
    private static BlockNode inline(FlowBlock parent, String... attributes) {
        XmlNamespaces list = new XmlNamespaces();
        for (int i = 0; i < attributes.length; i += 2) {
            list.add(attributes[i], attributes[i + 1]);
        }
        BlockNode node = new BlockNode(parent);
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

        PageSequenceLayout root = new PageSequenceLayout(null, 30000, false);
        LineLayout lines = LineLayoutTest.lines(block);
        root.addChildLayout(lines);
        lines.addChildLayout(paragraph);
        List<LayoutItem> items = root.generate(new LayoutContext(0), 0);
        root.build(new PositionIterator<LayoutItem>(items.iterator()), new LayoutContext(0));
        return root;
    }

    /** The widths of the areas in the inline's piece on each line. */
    private static java.util.List<java.util.List<Integer>> pieces(PageSequenceLayout root) {
        java.util.List<java.util.List<Integer>> pieces = new java.util.ArrayList<>();
        for (BlockArea line : root.getPageInfo().getContent().getChildAreas()) {
            List<InlineArea> areas = ((LineArea) line).getInlineAreas();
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
        PageSequenceLayout root = layOut(new int[] {13000, 13000, 4000}, "id", "in1");
        assertEquals(java.util.List.of(java.util.List.of(13000, 13000), java.util.List.of(4000)), pieces(root));
        InlineArea first = ((LineArea) root.getPageInfo().getContent().getChildAreas().get_Item(0)).getInlineAreas().get_Item(0);
        assertEquals("in1", first.getTrait(Trait.NAME));
        // The page knows the inline's id, where it starts and ends, and that it is fully laid out.
        assertEquals(java.util.List.of("in1"), java.util.List.of(root.getPageInfo().getIds().toArray(new String[0])));
        assertEquals(1, root.getPageInfo().getStarting().size());
        assertEquals(1, root.getPageInfo().getEnding().size());
        assertTrue(root.isFinished("in1"));
    }

    @Test
    void theInlinesPaddingTakesRoomInItsFirstAndLastLines() {
        // Two words and a space take 30000 of 30000; the start padding pushes the second down.
        PageSequenceLayout root = layOut(new int[] {13500, 13500, 4000}, "padding-start", "2pt", "padding-end", "2pt");
        assertEquals(java.util.List.of(java.util.List.of(13500), java.util.List.of(13500, 4000)), pieces(root));
        root = layOut(new int[] {13500, 13500, 4000});
        assertEquals(java.util.List.of(java.util.List.of(13500, 13500), java.util.List.of(4000)), pieces(root));
    }
}
