/*
 * Lays out inline containers (class u over an "inline-container" node) inside a one-line paragraph
 * and checks the viewport areas that result. layOut() places a 5000 x 10000 Leaf and then the
 * container in one LineLayout under a PageSequenceLayout. It then runs generate() followed by
 * build() and gives back the page content's line areas. The container holds two LineLayouts, with
 * leaves of 8000 x 12000 and 6000 x 14000. That is why the viewport is always the second inline
 * area of the first line, and its reference area holds two lines.
 */
package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.fo.Constants;
import com.aspose.fo.LayoutItem;
import com.aspose.fo.text.XmlNamespaces;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.FoSession;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.flow.FlowBlock;
import com.aspose.fop.area.BlockArea;
import com.aspose.fop.area.LineArea;
import com.aspose.fop.area.Trait;
import com.aspose.fop.area.inline.InlineArea;
import com.aspose.fop.area.inline.InlineBlockArea;
import com.aspose.fop.area.inline.ViewportArea;
import com.aspose.fop.fonts.Typeface;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.PageSequenceLayout;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.p7cce53cf.p43baa676.layout.LineLayout;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.fonts.FontFace;
import com.aspose.textengine.flow.layout.SegmentLayout;
import org.junit.jupiter.api.Test;

class uTest {
    /** A leaf of a fixed size, such as a graphic. */
    static class Leaf extends SegmentLayout {
        /**
         * Used as the area's IPD (width) and BPD (height) each time createLayout runs. The layout
         * context is ignored.
         */
        private final int width;
        private final int height;

        Leaf(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public InlineArea createLayout(LayoutContext context) {
            InlineArea area = new InlineArea();
            area.setWidth(width);
            area.setHeight(height);
            return area;
        }
    }

    /**
     * One session shared by every node these tests create.
     */
    private static final FoSession SESSION = new FoSession();

    /**
     * Attributes come in name/value pairs and are handed to processNode along with the element
     * name. The reader returned is bound to the node, so getNode() gives that same node back.
     */
    private static PropertyReader read(BlockContainer node, String element, String... attributes) {
        XmlNamespaces list = new XmlNamespaces();
        for (int i = 0; i < attributes.length; i += 2) {
            list.add(attributes[i], attributes[i + 1]);
        }
        PropertyReader reader = new PropertyReader(node, null);
        node.processNode(element, null, list, reader);
        return reader;
    }

    private static LineLayout lines(Leaf... leaves) {
        PropertyReader reader = read(new FlowBlock(SESSION), "block");
        ((FlowBlock) reader.getNode()).getDocument().getFontCatalog().addMetrics("F1", new Typeface(new FontFace("Serif", 0)));
        // The line-height is read from the freshly processed "block" node, so it is that node's
        // value when no attributes are given.
        LineLayout lines = new LineLayout((FlowBlock) reader.getNode(), reader.get(Constants.PR_LINE_HEIGHT), 0, 0);
        for (Leaf leaf : leaves) {
            lines.addChildLayout(leaf);
        }
        return lines;
    }

    /** Lays out a paragraph holding a word and the inline container; gives the paragraph's lines. */
    private static List<BlockArea> layOut(u container) {
        PageSequenceLayout root = new PageSequenceLayout(null, 200000, false);
        // The word leaf is added before the container, so the container's area always comes after
        // it on the line.
        LineLayout paragraph = lines(new Leaf(5000, 10000));
        root.addChildLayout(paragraph);
        paragraph.addChildLayout(container);
        // generate() must run first: build() walks the layout items it returned, with a new
        // LayoutContext for each call.
        List<LayoutItem> items = root.generate(new LayoutContext(0), 0);
        root.build(new PositionIterator<LayoutItem>(items.iterator()), new LayoutContext(0));
        return root.getPageInfo().getContent().getChildAreas();
    }

    private static u container(String... attributes) {
        // The attributes go onto a new p node for "inline-container". Its reader's node is then
        // cast back to p for the u constructor.
        u container = new u((com.aspose.p7cce53cf.p2cbca448.pa2137a2a.p) read(new com.aspose.p7cce53cf.p2cbca448.pa2137a2a.p(SESSION), "inline-container", attributes).getNode());
        // These two LineLayouts become the two stacked blocks checked inside the reference area.
        container.addChildLayout(lines(new Leaf(8000, 12000)));
        container.addChildLayout(lines(new Leaf(6000, 14000)));
        return container;
    }

    @Test
    void anInlineContainerGivesItsViewportWithTheBlocksStackedInside() {
        // The blocks are higher than the viewport; they are all placed in it, and it clips them.
        List<BlockArea> lines = layOut(container("id", "ic", "width", "40pt", "height", "20pt", "overflow", "hidden"));
        // Word and container fit on one line, so exactly one line area is expected. Its inline
        // areas are the word and then the viewport.
        assertEquals(1, lines.size());
        List<InlineArea> areas = ((LineArea) lines.get_Item(0)).getInlineAreas();
        assertEquals(2, areas.size());
        ViewportArea viewport = (ViewportArea) areas.get_Item(1);
        assertEquals(40000, viewport.getIPD());
        assertEquals(20000, viewport.getBPD());
        assertEquals(Boolean.TRUE, viewport.getTrait(Trait.IS_VIEWPORT_AREA));
        assertEquals("ic", viewport.getTrait(Trait.NAME));
        assertTrue(viewport.getClip());
        // The viewport's content is an InlineBlockArea marked as a reference area. Its block holds
        // the container's lines in the order they were added.
        InlineBlockArea reference = (InlineBlockArea) viewport.getContent();
        assertEquals(Boolean.TRUE, reference.getTrait(Trait.IS_REFERENCE_AREA));
        List<BlockArea> blocks = reference.getBlock().getChildAreas();
        assertEquals(2, blocks.size());
        // The leaf widths of 8000 and 6000 show the blocks kept their order and were not clipped
        // away: both are present even though 12000 + 14000 exceeds the 20000 viewport height.
        assertEquals(8000, ((LineArea) blocks.get_Item(0)).getInlineAreas().get_Item(0).getIPD());
        assertEquals(6000, ((LineArea) blocks.get_Item(1)).getInlineAreas().get_Item(0).getIPD());
        // The viewport stands on the baseline: the line holds it and the descent below.
        assertTrue(lines.get_Item(0).getBPD() > 20000);
    }

    private static ViewportArea viewport(List<BlockArea> lines) {
        return (ViewportArea) ((LineArea) lines.get_Item(0)).getInlineAreas().get_Item(1);
    }

    @Test
    void anAutomaticHeightIsTheHeightOfTheBlocksAndTheLineHoldsTheBorderAndPaddingToo() {
        // No height is given, so the viewport height has to come from the content. The padding and
        // border are on the block-axis sides only.
        List<BlockArea> lines = layOut(container("width", "40pt", "padding-before", "1pt", "border-after-width", "2pt", "border-after-style", "solid"));
        ViewportArea viewport = viewport(lines);
        BlockArea flow = ((InlineBlockArea) viewport.getContent()).getBlock();
        // Each line stands with its half-leading above and below it.
        int content = 0;
        for (BlockArea block : flow.getChildAreas()) {
            // The space before is added twice because the half-leading is taken to be the same
            // above and below each line.
            content += block.getBPD() + 2 * block.getSpaceBefore();
        }
        assertEquals(content, viewport.getBPD());
        // The line must hold at least the content plus 1pt padding-before and 2pt border-after, so
        // 1000 + 2000 = 3000 more.
        assertTrue(lines.get_Item(0).getBPD() >= content + 3000);
    }

    @Test
    void aQuarterTurnSwapsTheWidthAndTheHeight() {
        // A 90-degree reference orientation swaps the sides: the 40pt width becomes the BPD and
        // the 50pt height becomes the IPD.
        ViewportArea viewport = viewport(layOut(container("width", "40pt", "height", "50pt", "reference-orientation", "90")));
        assertEquals(50000, viewport.getIPD());
        assertEquals(40000, viewport.getBPD());
    }
}
