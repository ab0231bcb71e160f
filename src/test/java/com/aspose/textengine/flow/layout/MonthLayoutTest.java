/*
 * Checks how MonthLayout and ah lay out fo:page-number-citation nodes, read into DateField, in one
 * line of a page 100000 wide. page() must run first in every test, since it replaces the static
 * block that citation, layOut and font all read. A citation whose id is already known to the root
 * yields a plain word at once. Otherwise it yields an UnresolvedPageNumber, which is resolved once
 * the id is placed in the same layout and otherwise keeps a placeholder width.
 */
package com.aspose.textengine.flow.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.fo.Constants;
import com.aspose.fo.LayoutItem;
import com.aspose.fo.text.XmlNamespaces;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.FoSession;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.flow.FlowBlock;
import com.aspose.fop.area.LineArea;
import com.aspose.fop.area.Trait;
import com.aspose.fop.area.inline.InlineArea;
import com.aspose.fop.area.inline.InlineParent;
import com.aspose.fop.area.inline.TextArea;
import com.aspose.fop.area.inline.UnresolvedPageNumber;
import com.aspose.fop.area.inline.WordArea;
import com.aspose.fop.fonts.Font;
import com.aspose.fop.fonts.Typeface;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.layout.PageSequenceLayout;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.p7cce53cf.p43baa676.layout.LineLayout;
import com.aspose.p7cce53cf.p43baa676.layout.ParagraphLayout;
import com.aspose.p7cce53cf.p43baa676.pbdb106a0.ah;
import com.aspose.render.dom.core.BlockNode;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.fonts.FontFace;
import com.aspose.slides.ms.system.drawing.Color;
import com.aspose.textengine.model.elements.DateField;
import org.junit.jupiter.api.Test;

class MonthLayoutTest {
    /**
     * Set by page() and read by the other helpers, so it stays null until page() has run.
     */
    private static FlowBlock block;

    /**
     * Reads the attributes as name/value pairs into the node under the given element name, with
     * null as the reader's second argument, and returns the same node so calls can be chained.
     */
    private static <T extends BlockContainer> T fo(T node, String name, String... attributes) {
        XmlNamespaces list = new XmlNamespaces();
        for (int i = 0; i < attributes.length; i += 2) {
            list.add(attributes[i], attributes[i + 1]);
        }
        node.processNode(name, null, list, new PropertyReader(node, null));
        return node;
    }

    private static DateField citation(String... attributes) {
        return fo(new DateField(block), "page-number-citation", attributes);
    }

    private static PageSequenceLayout page() {
        block = fo(new FlowBlock(new FoSession()), "block");
        block.getDocument().getFontCatalog().addMetrics("F1", new Typeface(new FontFace("Serif", 0)));
        return new PageSequenceLayout(null, 100000, false);
    }

    /** Lays the layouts out in one line of a block and gives the line's inline areas. */
    private static List<InlineArea> layOut(PageSequenceLayout root, LayoutManager... children) {
        LineLayout lines = new LineLayout(block, new PropertyReader(block, null).get(Constants.PR_LINE_HEIGHT), 0, 0);
        root.addChildLayout(lines);
        for (LayoutManager child : children) {
            lines.addChildLayout(child);
        }
        List<LayoutItem> items = root.generate(new LayoutContext(0), 0);
        root.build(new PositionIterator<LayoutItem>(items.iterator()), new LayoutContext(0));
        return ((LineArea) root.getPageInfo().getContent().getChildAreas().get_Item(0)).getInlineAreas();
    }

    /**
     * Size 12000 and weight 400 select the font the citations are measured with, so widths
     * computed here match the widths of their areas.
     */
    private static Font font() {
        return block.getDocument().getFontCatalog().selectFont("serif", 12000, 400);
    }

    /**
     * Sums the glyph widths one character at a time, so "MMM" comes to three times the width of M.
     */
    private static int width(String text) {
        int width = 0;
        for (char c : text.toCharArray()) {
            width += font().getCharWidth(c);
        }
        return width;
    }

    /**
     * An unresolved number has no word in its TextArea, which shows here as null.
     */
    private static String word(InlineArea area) {
        List<InlineArea> words = ((TextArea) area).getChildren();
        return words.size() == 0 ? null : ((WordArea) words.get_Item(0)).getWord();
    }

    @Test
    void aCitationTakesThePageNumberOfTheCitedIdOncePlacedBeforeOrAfterIt() {
        PageSequenceLayout root = page();
        BlockNode target = fo(new BlockNode(block), "inline", "id", "t");
        ParagraphLayout inline = new ParagraphLayout(target);
        // The second citation stands inside the cited inline, so the id is placed before it.
        inline.addChildLayout(new ah(citation("ref-id", "t")));
        List<InlineArea> areas = layOut(root, new MonthLayout(citation("ref-id", "t")), inline);

        // The first area is the citation ahead of the inline; the second is the inline's
        // InlineParent, whose first child is the nested citation.
        InlineArea before = areas.get_Item(0);
        InlineArea inside = ((InlineParent) areas.get_Item(1)).super__2.get_Item(0);
        for (InlineArea area : new InlineArea[] {before, inside}) {
            assertTrue(((UnresolvedPageNumber) area).isResolved());
            // Registered twice (when made and when placed), it takes the number once.
            assertEquals(1, ((TextArea) area).getChildren().size());
            assertEquals("1", word(area));
            assertEquals(width("1"), area.getIPD());
        }
    }

    @Test
    void anIdNotOnThePageKeepsTheRoomOfMmmAndTheTextTraits() {
        PageSequenceLayout root = page();
        InlineArea area = layOut(root, new MonthLayout(citation("ref-id", "nowhere", "id", "c1", "color", "#FF0000",
            "text-decoration", "underline line-through"))).get_Item(0);

        // "nowhere" is never placed, so the number stays unresolved with no word, and the area
        // reserves the width of "MMM" in the 12pt font.
        assertFalse(((UnresolvedPageNumber) area).isResolved());
        assertEquals(null, word(area));
        assertEquals(width("MMM"), area.getIPD());
        Font font = font();
        // The height is ascender plus descender as the font reports them, and the baseline sits at
        // the ascender. The node's font, id and colour come over as traits, along with both
        // decorations OR-ed together.
        assertEquals(font.getAscender() + font.getDescender(), area.getBPD());
        assertEquals(font.getAscender(), ((TextArea) area).getBaselineOffset());
        assertEquals(font.getFontKey(), area.getTrait(Trait.FONT));
        assertEquals("c1", area.getTrait(Trait.NAME));
        assertEquals(Color.fromArgb(0xFFFF0000), area.getTrait(Trait.COLOR));
        assertEquals(Trait.UNDERLINE | Trait.LINE_THROUGH, area.getTrait(Trait.TEXT_DECORATION));
    }

    @Test
    void anIdAlreadyOnThePageGivesItsNumberAtOnce() {
        for (boolean readable : new boolean[] {true, false}) {
            PageSequenceLayout root = page();
            // With for__8 called on the root for "t" before layout, both MonthLayout and ah give a
            // finished word rather than an UnresolvedPageNumber.
            root.for__8("t");
            DateField source = citation("ref-id", "t");
            InlineArea area = layOut(root, readable ? new MonthLayout(source) : new ah(source)).get_Item(0);

            assertFalse(area instanceof UnresolvedPageNumber);
            assertEquals("1", word(area));
            assertEquals(width("1"), area.getIPD());
        }
    }
}
