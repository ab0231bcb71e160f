/*
 * Tests how a wrapper marks its id depending on where it is placed. `Blocks` is a minimal
 * block-level parent that records every area emitted to it. `wrap` binds a wrapper with an
 * optional id, adds its `al` layout as the last child of a parent, and runs `generate` then
 * `build` on it straight away. The test wraps one id directly under `Blocks` and two more under a
 * `BlockLayout` inside it. It then checks the recorded areas and the ids the page has registered.
 */
package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.fo.LayoutItem;
import com.aspose.fo.text.XmlNamespaces;
import com.aspose.fo.tree.FoSession;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fop.area.Area;
import com.aspose.fop.area.BlockArea;
import com.aspose.fop.area.Trait;
import com.aspose.p7cce53cf.layout.BlockLayout;
import com.aspose.p7cce53cf.layout.CodeBlock;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.PageSequenceLayout;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.fo.tree.flow.FlowBlock;
import com.aspose.p7cce53cf.p2cbca448.pa2137a2a.ai;
import com.aspose.slides.Collections.Generic.List;
import org.junit.jupiter.api.Test;

class alTest {
    /** A block-level layout that keeps the areas given to it. */
    private static class Blocks extends CodeBlock {
        /**
         * Every area emitted to this layout, in order, read by the assertions.
         */
        final java.util.List<Area> areas = new java.util.ArrayList<>();

        Blocks() {
            super(null);
        }

        @Override
        public void emit(Area area) {
            areas.add(area);
        }

        @Override
        public Area createCode(Area child) {
            return null;
        }

        @Override
        public <T> void build(PositionIterator<T> positions, LayoutContext context) {
        }
    }

    /** Lays out a wrapper of the id (none when null) as the last child of the parent. */
    private static void wrap(CodeBlock parent, String id) {
        XmlNamespaces attributes = new XmlNamespaces();
        if (id != null) {
            attributes.add("id", id);
        }
        ai wrapper = new ai(new FoSession());
        wrapper.processNode("wrapper", null, attributes, new PropertyReader(wrapper, null));
        al layout = new al(wrapper);
        parent.addChildLayout(layout);
        // Only the first item from `generate` is used, and its inner list is the run that `build`
        // receives.
        List<LayoutItem> run = layout.generate(new LayoutContext(0), 0).get_Item(0).getList();
        layout.build(new PositionIterator<LayoutItem>(run.iterator()), new LayoutContext(0));
    }

    @Test
    void aWrapperMarksItsIdWithABlockAmongBlocksAndAnInlineInABlock() {
        PageSequenceLayout root = new PageSequenceLayout(null, 30000, false);
        Blocks blocks = new Blocks();
        root.addChildLayout(blocks);
        wrap(blocks, "w1");
        BlockLayout block = new BlockLayout(new FlowBlock(new FoSession()));
        blocks.addChildLayout(block);
        wrap(block, "w2");
        // With no id, the wrapper is expected to give no area: only two areas reach `blocks`
        // below.
        wrap(block, null);

        // The areas from wrappers under `block` also reach `blocks`, so "w2" appears as the second
        // area.
        assertEquals(2, blocks.areas.size());
        assertTrue(blocks.areas.get(0) instanceof BlockArea);
        assertEquals("w1", blocks.areas.get(0).getTrait(Trait.NAME));
        // Directly under `blocks` the wrapper gives a block area. Inside `block` it gives an area
        // that is not a block area.
        assertFalse(blocks.areas.get(1) instanceof BlockArea);
        assertEquals("w2", blocks.areas.get(1).getTrait(Trait.NAME));
        // The page registers the ids in layout order, and the wrapper without an id adds none.
        assertEquals(java.util.List.of("w1", "w2"), java.util.List.of(root.getPageInfo().getIds().toArray(new String[0])));
    }
}
