package com.aspose.p7cce53cf.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.aspose.fo.text.XmlNamespaces;
import com.aspose.fo.tree.FoSession;
import com.aspose.fo.tree.PropertyReader;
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
import com.aspose.render.model.elements.CharacterElement;
import org.junit.jupiter.api.Test;

class BlockLayoutTest {
    private static CharacterElement element(com.aspose.fo.tree.FoContext parent, String text) {
        CharacterElement element = new CharacterElement(parent);
        element.processNode("block", null, new XmlNamespaces(), new PropertyReader(element, null));
        element.addCharacters(text);
        return element;
    }

    @Test
    void theAreaClassComesFromTheCharacter() {
        FoSession session = new FoSession();
        BlockNode node = new BlockNode(session);
        node.processNode("inline", null, new XmlNamespaces(), new PropertyReader(node, null));
        String[] texts = {"\r", "'", "\u0087", "x", ""};
        int[] classes = {Area.CLASS_RETURN, Area.CLASS_BREAK, Area.CLASS_BREAK, Area.CLASS_NORMAL, Area.CLASS_NORMAL};
        for (int i = 0; i < texts.length; i++) {
            InlineContentLayout content = new InlineContentLayout(node);
            BlockLayout block = new BlockLayout(element(node, texts[i]));
            content.addChildLayout(block);
            BlockArea area = new BlockArea();
            block.emit(area);
            assertEquals(classes[i], area.getAreaClass(), texts[i]);
            // The area goes on to the parent.
            assertSame(area, ((BlockArea) content.getArea()).getChildAreas().get_Item(0));
        }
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

        assertEquals("BlockViewport:<v1>(1)[0]->Block(1)[0]->LineArea(2)[0]->TextArea->ab c \n[1]->Block(0)",
                BlockLayout.dumpToString(viewport));

        BlockLayout.clampExtents(viewport, 5, 40);
        assertEquals(5, placed.getStart());
        assertEquals(40, placed.getEnd());
        // An unset start or end is left alone.
        assertEquals(0, block.getStart());
        assertEquals(0, block.getEnd());
    }
}
