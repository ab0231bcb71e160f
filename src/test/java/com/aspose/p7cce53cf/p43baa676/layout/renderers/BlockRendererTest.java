/*
 * Tests BlockRenderer both when it generates layout elements (spaces, borders, padding, breaks,
 * keeps, widow and orphan limits) and when it builds areas (nesting, widths from indents, ids,
 * inline placement, overconstrained margins). Content is a stub node of fixed height that yields
 * one box and emits one block area to its parent per position. The helper layout wires renderers
 * into a tree, and describe turns element lists into compact strings so whole sequences can be
 * compared. Each test puts its renderer under a page 100000 wide before generating, then for the
 * area tests builds from the generated elements.
 */
package com.aspose.p7cce53cf.p43baa676.layout.renderers;

import static com.aspose.fo.tree.flow.FlowBlockTest.block;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.fo.LayoutItem;
import com.aspose.fo.text.XmlNamespaces;
import com.aspose.fo.tree.FoSession;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.flow.FlowBlock;
import com.aspose.fop.area.Area;
import com.aspose.fop.area.BlockArea;
import com.aspose.p7cce53cf.layout.BorderElement;
import com.aspose.p7cce53cf.layout.BoxElement;
import com.aspose.p7cce53cf.layout.BreakElement;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.LayoutElement;
import com.aspose.p7cce53cf.layout.LayoutPosition;
import com.aspose.p7cce53cf.layout.Node;
import com.aspose.p7cce53cf.layout.PaddingElement;
import com.aspose.p7cce53cf.layout.PageSequenceLayout;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.p7cce53cf.layout.RelativeSide;
import com.aspose.p7cce53cf.layout.SpaceElement;
import com.aspose.slides.Collections.Generic.List;
import org.junit.jupiter.api.Test;

public class BlockRendererTest {
    /** Content of a given height: one box, whose block area it adds to its parent when built. */
    public static class Content extends Node {
        private final int height;

        public Content(int height) {
            super(null);
            this.height = height;
        }

        public List<LayoutItem> generate(LayoutContext context, int alignment) {
            // One box is all this content has, so it is finished on the first generate.
            setFinished(true);
            List<LayoutItem> list = new List<LayoutItem>();
            // The position is registered so that build receives it back through the iterator.
            list.addItem(new BoxElement(height, registerPosition(new LayoutPosition(this)), false));
            return list;
        }

        public <T> void build(PositionIterator<T> positions, LayoutContext context) {
            // One block area of the stored height is emitted to the parent for every position
            // handed back.
            while (positions.hasNext()) {
                positions.next();
                BlockArea area = new BlockArea();
                area.setBlockSize(height);
                parentLayout.emit(area);
            }
        }

        public List<LayoutItem> splitAt(List<LayoutItem> list, int alignment) {
            return list;
        }

        /**
         * Area creation, depth and break target are all delegated to the parent layout.
         */
        public Area createCode(Area child) {
            return parentLayout.createCode(child);
        }

        /**
         * Nothing is ever emitted into this leaf, so the call is ignored.
         */
        public void emit(Area area) {
        }

        public int getDepth() {
            return parentLayout.getDepth();
        }

        public int getBreakTarget() {
            return parentLayout.getBreakTarget();
        }
    }

    public static BlockRenderer layout(FlowBlock block, Node... children) {
        BlockRenderer layout = new BlockRenderer(block);
        for (Node child : children) {
            layout.addChildLayout(child);
        }
        return layout;
    }

    /**
     * Spaces print as sb or sa with their optimum, borders and padding with their optimum, breaks
     * as penalty/class, and anything else as a box with its width.
     */
    private static String describe(List<LayoutItem> elements) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < elements.size(); i++) {
            LayoutElement element = elements.get_Item(i).getElement();
            if (text.length() > 0) {
                text.append(' ');
            }
            if (element instanceof SpaceElement) {
                SpaceElement space = (SpaceElement) element;
                text.append(space.getSide() == RelativeSide.BEFORE ? "sb" : "sa").append(space.getSpace().getOpt());
            } else if (element instanceof BorderElement) {
                text.append("border").append(((BorderElement) element).getSpace().getOpt());
            } else if (element instanceof PaddingElement) {
                text.append("pad").append(((PaddingElement) element).getSpace().getOpt());
            } else if (element instanceof BreakElement) {
                BreakElement b = (BreakElement) element;
                text.append("break").append(b.getPenalty()).append('/').append(b.getBreakClass());
            } else {
                text.append("box").append(element.getWidth());
            }
        }
        return text.toString();
    }

    @Test
    void aBlockWithTwoChildrenGivesKeepsBreaksBordersPaddingAndMergedSpaces() {
        FlowBlock outer = block("space-before", "4pt", "border-before-style", "solid", "border-before-width", "1pt",
            "padding-after", "2pt", "keep-together", "always");
        BlockRenderer first = layout(block("space-after", "6pt", "break-before", "page"), new Content(10000));
        BlockRenderer second = layout(block("space-before", "9pt", "space-after", "3pt"));
        BlockRenderer layout = layout(outer, first, second);
        new PageSequenceLayout(null, 100000, false).addChildLayout(layout);

        LayoutContext context = new LayoutContext(0);
        context.setReferenceWidth(100000);
        // The first call yields only the break that the first child's break-before asks for.
        List<LayoutItem> breakOnly = layout.generate(context, 0);
        assertEquals("break-1000/104", describe(breakOnly));

        List<LayoutItem> elements = layout.generate(context, 0);
        // keep-together makes the break between the children a keep within the page (75); the
        // spaces around the empty second block merge into the largest, 9pt, after it.
        assertEquals("sb4000 border1000 box10000 sa0 break1000/75 sb0 box0 sa9000 pad2000", describe(elements));
        // After the second call the whole tree is generated.
        assertTrue(layout.isFinished());
    }

    @Test
    void theAreasOfALaidOutBlockGoIntoItsParentsArea() {
        BlockRenderer first = layout(block("id", "a"), new Content(10000), new Content(5000));
        BlockRenderer second = layout(block("margin-left", "2pt"), new Content(3000));
        BlockRenderer layout = layout(block("id", "outer"), first, second);
        PageSequenceLayout page = new PageSequenceLayout(null, 100000, false);
        page.addChildLayout(layout);
        LayoutContext context = new LayoutContext(0);
        context.setReferenceWidth(100000);
        List<LayoutItem> elements = layout.generate(context, 0);

        layout.build(new PositionIterator<LayoutItem>(elements.iterator()), new LayoutContext(0));

        List<com.aspose.fop.area.BlockArea> blocks = page.getPageInfo().getContent().getChildAreas();
        assertEquals(1, blocks.size());
        BlockArea outer = blocks.get_Item(0);
        // The outer height is 10000 + 5000 + 3000 = 18000.
        assertEquals(18000, outer.getHeight());
        assertEquals(100000, outer.getWidth());
        assertEquals(2, outer.getChildAreas().size());
        // The first child stacks its two contents, 10000 + 5000, into two child areas.
        assertEquals(15000, outer.getChildAreas().get_Item(0).getHeight());
        assertEquals(2, outer.getChildAreas().get_Item(0).getChildAreas().size());
        // The second child is 100000 less its 2000 left margin.
        assertEquals(98000, outer.getChildAreas().get_Item(1).getWidth());
        // Ids are recorded with the outer block before its child.
        assertEquals(java.util.List.of("outer", "a"), java.util.List.of(page.getPageInfo().getIds().get_Item(0), page.getPageInfo().getIds().get_Item(1)));
        assertTrue(page.isFinished("a") && page.isFinished("outer"));
    }

    @Test
    void aChildBlockIsNarrowedByTheIndentsOfItsParentsMarginPaddingAndBorder() {
        XmlNamespaces attributes = new XmlNamespaces();
        attributes.add("margin-left", "5pt");
        attributes.add("padding-start", "2pt");
        attributes.add("border-start-style", "solid");
        attributes.add("border-start-width", "1pt");
        attributes.add("margin-right", "3pt");
        FlowBlock parent = new FlowBlock(new FoSession());
        PropertyReader reader = new PropertyReader(parent, null);
        parent.processNode("block", null, attributes, reader);
        FlowBlock child = new FlowBlock(parent);
        // The child's property reader is chained to the parent's, so the child resolves its
        // properties with the parent's in reach.
        child.processNode("block", null, new XmlNamespaces(), new PropertyReader(child, reader));
        BlockRenderer layout = layout(block(), layout(parent, layout(child, new Content(1000))));
        PageSequenceLayout page = new PageSequenceLayout(null, 100000, false);
        page.addChildLayout(layout);
        LayoutContext context = new LayoutContext(0);
        context.setReferenceWidth(100000);
        layout.build(new PositionIterator<LayoutItem>(layout.generate(context, 0).iterator()), new LayoutContext(0));

        // The start-indent, 8pt, and the end-indent, 3pt, are the child's too.
        BlockArea outer = page.getPageInfo().getContent().getChildAreas().get_Item(0).getChildAreas().get_Item(0);
        // 100000 - (5000 + 2000 + 1000) - 3000 = 89000.
        assertEquals(89000, outer.getWidth());
        assertEquals(89000, outer.getChildAreas().get_Item(0).getWidth());
        // A start-indent given stands as given.
        assertEquals(4000, block("start-indent", "4pt", "margin-left", "5pt").getSpacing().leading.resolve(null));
    }

    @Test
    void widowAndOrphanContentLimitsBarTheBreaksNearTheEnds() {
        BlockRenderer layout = layout(block("widow-content-limit", "15pt", "orphan-content-limit", "5pt"),
            new Content(10000), new Content(10000), new Content(10000), new Content(10000));
        new PageSequenceLayout(null, 100000, false).addChildLayout(layout);
        LayoutContext context = new LayoutContext(0);
        context.setReferenceWidth(100000);
        // Only the break after the first 10pt is within the first 15pt; the last box alone covers 5pt.
        assertEquals("box10000 break1000/9 box10000 break0/9 box10000 break0/9 box10000", describe(layout.generate(context, 0)));
    }

    @Test
    void anInlineLayoutPlacesItsContentAtItsIndentInsideTheParentBlock() {
        com.aspose.engine.model.common.TextElement label = new com.aspose.engine.model.common.TextElement(new FoSession());
        label.processNode(label.getLocalName(), null, new XmlNamespaces(), new PropertyReader(label, null));
        InlineRenderer inline = new InlineRenderer(label);
        inline.addChildLayout(new Content(7000));
        // A stack depth of 12000 is set on the inline renderer before layout.
        inline.setStackDepth(12000);
        BlockRenderer layout = layout(block(), inline);
        PageSequenceLayout page = new PageSequenceLayout(null, 100000, false);
        page.addChildLayout(layout);
        LayoutContext context = new LayoutContext(0);
        context.setReferenceWidth(100000);
        List<LayoutItem> elements = layout.generate(context, 0);

        layout.build(new PositionIterator<LayoutItem>(elements.iterator()), new LayoutContext(0));

        BlockArea outer = page.getPageInfo().getContent().getChildAreas().get_Item(0);
        BlockArea placed = outer.getChildAreas().get_Item(0);
        assertEquals(2, placed.getKind());
        // The placed area is offset by the 12000 stack depth while keeping the full 100000 width.
        assertEquals(12000, placed.getXOffset());
        assertEquals(100000, placed.getWidth());
        // The inline's content keeps its 7000 height inside the placed area.
        assertEquals(7000, placed.getChildAreas().get_Item(0).getHeight());
    }

    @Test
    void marginsWiderThanTheRoomAreReportedAndTheEndMarginGivesWay() {
        // The margins 60000 + 50000 = 110000 exceed the 100000 of room.
        FlowBlock narrow = block("margin-left", "60pt", "margin-right", "50pt");
        BlockRenderer inner = layout(narrow, new Content(1000));
        BlockRenderer layout = layout(block(), inner);
        PageSequenceLayout page = new PageSequenceLayout(null, 100000, false);
        page.addChildLayout(layout);
        LayoutContext context = new LayoutContext(0);
        context.setReferenceWidth(100000);
        layout.build(new PositionIterator<LayoutItem>(layout.generate(context, 0).iterator()), new LayoutContext(0));

        // The first event sent to the session's event sink must carry the key
        // overconstrainedAdjust.
        assertEquals("overconstrainedAdjust", narrow.getSession().getEventSink().getEvents().get_Item(0).getKey());
        // The end margin shrinks to 40000, so the inner area is 100000 - 60000 - 40000 = 0 wide.
        assertEquals(0, page.getPageInfo().getContent().getChildAreas().get_Item(0).getChildAreas().get_Item(0).getWidth());
    }
}
