/*
 * Tests the layout of a single fo:character. `character` builds the character in its own block and
 * session, with the Serif face registered as "F1", and wraps it in `l`. `layOut` runs the full
 * page-sequence and line layout to check the text area that results. `elements` calls only the
 * leaf's own `generate`, to check the items it gives to line breaking. The last test adds
 * hyphenation rules to a leaf whose items are already generated, and checks when a break is
 * allowed and what the split gives.
 */
package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.fo.Constants;
import com.aspose.fo.LayoutItem;
import com.aspose.fo.text.XmlNamespaces;
import com.aspose.fo.tree.FoSession;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.flow.FlowBlock;
import com.aspose.fop.area.BlockArea;
import com.aspose.fop.area.LineArea;
import com.aspose.fop.area.Trait;
import com.aspose.fop.area.inline.InlineArea;
import com.aspose.fop.area.inline.SpaceArea;
import com.aspose.fop.area.inline.TextArea;
import com.aspose.fop.fonts.Typeface;
import com.aspose.p7cce53cf.layout.GlueElement;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.PageSequenceLayout;
import com.aspose.p7cce53cf.layout.PenaltyElement;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.p7cce53cf.p2cbca448.pa2137a2a.i;
import com.aspose.p7cce53cf.p43baa676.layout.BreakSegment;
import com.aspose.p7cce53cf.p43baa676.layout.LineLayout;
import com.aspose.p7cce53cf.p43baa676.layout.RuleSpec;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.fonts.FontFace;
import com.aspose.slides.ms.system.drawing.Color;
import org.junit.jupiter.api.Test;

class lTest {
    /**
     * One face is shared by all tests, both to register it as "F1" and to compute the expected
     * widths and heights.
     */
    private static final Typeface SERIF = new Typeface(new FontFace("Serif", 0));

    /**
     * Attributes come as name/value pairs. The character's reader is chained to the block's
     * reader, so unset properties such as the font size are inherited, which gives 12000 by
     * default.
     */
    private static l character(String... attributes) {
        FlowBlock block = new FlowBlock(new FoSession());
        PropertyReader blockReader = new PropertyReader(block, null);
        block.processNode("block", null, new XmlNamespaces(), blockReader);
        block.getDocument().getFontCatalog().addMetrics("F1", SERIF);
        i character = new i(block);
        XmlNamespaces list = new XmlNamespaces();
        for (int k = 0; k < attributes.length; k += 2) {
            list.add(attributes[k], attributes[k + 1]);
        }
        character.processNode("character", null, list, new PropertyReader(character, blockReader));
        return new l(character);
    }

    /** The areas of the one line a character is laid out in by the page-sequence and line layouts. */
    private static List<InlineArea> layOut(l leaf) {
        // Relies on the leaf coming from `character`, whose formatting object has the block as its
        // parent node.
        FlowBlock block = (FlowBlock) leaf.getFormattingObject().getParentNode();
        PageSequenceLayout root = new PageSequenceLayout(null, 100000, false);
        LineLayout lines = new LineLayout(block, new PropertyReader(block, null).get(Constants.PR_LINE_HEIGHT), 0, 0);
        root.addChildLayout(lines);
        lines.addChildLayout(leaf);
        // `generate` then `build`, as in a full layout. Exactly one line area must come out, or
        // the assertion fails.
        List<LayoutItem> items = root.generate(new LayoutContext(0), 0);
        root.build(new PositionIterator<LayoutItem>(items.iterator()), new LayoutContext(0));
        List<BlockArea> lineAreas = root.getPageInfo().getContent().getChildAreas();
        assertEquals(1, lineAreas.size());
        return ((LineArea) lineAreas.get_Item(0)).getInlineAreas();
    }

    private static List<LayoutItem> elements(l leaf) {
        // `initialize` must come before `generate`. The first item of the result is taken as the
        // character's run.
        leaf.initialize();
        return (List<LayoutItem>) (Object) leaf.generate(new LayoutContext(0), 0).get_Item(0);
    }

    @Test
    void aCharacterGivesItsGlyphInItsFontToTheLine() {
        List<InlineArea> areas = layOut(character("character", "W", "font-size", "20pt", "color", "#FF0000"));
        assertEquals(1, areas.size());
        TextArea area = (TextArea) areas.get_Item(0);
        assertEquals("W", area.getText());
        // With a font size of 20pt the width, height and baseline are computed at 20000. The
        // height is the ascender plus the descender.
        assertEquals(SERIF.getWidth('W', 20000), area.getIPD());
        assertEquals(SERIF.getAscender(20000) + SERIF.getDescender(20000), area.getBPD());
        assertEquals(SERIF.getAscender(20000), area.getBaselineOffset());
        assertEquals("F1", area.getTrait(Trait.FONT));
        assertEquals(20000, area.getTrait(Trait.FONT_SIZE));
        assertEquals(0xFFFF0000, ((Color) area.getTrait(Trait.COLOR)).toArgb());
    }

    @Test
    void spacesAreSpaceAreasAndAZeroWidthSpaceTakesNoRoom() {
        TextArea space = (TextArea) layOut(character("character", " ")).get_Item(0);
        // A space becomes a text area holding one adjustable space area, so justification can
        // stretch it. Its width is the space at the default 12000.
        SpaceArea spaceArea = (SpaceArea) space.getChildren().get_Item(0);
        assertTrue(spaceArea.isAdjustable());
        assertEquals(SERIF.getWidth(' ', 12000), space.getIPD());

        TextArea zeroWidth = (TextArea) layOut(character("character", "\u200B")).get_Item(0);
        // A zero-width space gives a text area with no children and a width of 0.
        assertEquals(0, zeroWidth.getChildren().size());
        assertEquals(0, zeroWidth.getIPD());
    }

    @Test
    void theBorderAndPaddingAtTheEndFollowTheGlyphAsUnbreakableSpace() {
        List<LayoutItem> run = elements(character("character", "x", "padding-end", "2pt",
                "border-end-width", "1pt", "border-end-style", "solid"));
        // The run is the glyph, then a penalty, then glue. The infinite penalty forbids a break
        // between them, so the end border and padding stay on the glyph's line.
        assertEquals(3, run.size());
        assertEquals(SERIF.getWidth('x', 12000), ((BreakSegment) run.get_Item(0)).getWidth());
        assertEquals(PenaltyElement.INFINITE, ((PenaltyElement) run.get_Item(1)).getPenalty());
        // The glue is the 2pt padding plus the 1pt border, 2000 + 1000 = 3000.
        assertEquals(3000, ((GlueElement) run.get_Item(2)).getWidth());
    }

    @Test
    void aHyphenationPointAfterTheCharacterAddsAFlaggedBreakAsWideAsTheHyphen() {
        l leaf = character("character", "x", "hyphenation-character", "-");
        List<LayoutItem> run = elements(leaf);
        // Rules are attached after the run is generated. A rule of {2} allows no break for this
        // one-character run, while {1, 3} allows one.
        leaf.attachRule(null, new RuleSpec(new int[] {2}));
        assertFalse(leaf.canBreak(run));

        leaf.attachRule(null, new RuleSpec(new int[] {1, 3}));
        assertTrue(leaf.canBreak(run));
        // Splitting at index 0 gives two items: the glyph and a flagged penalty as wide as the
        // hyphen character at the default size.
        List<LayoutItem> changed = leaf.splitAt(run, 0);
        assertEquals(2, changed.size());
        PenaltyElement hyphen = (PenaltyElement) changed.get_Item(1);
        assertTrue(hyphen.isFlagged());
        assertEquals(PenaltyElement.FLAGGED_PENALTY, hyphen.getPenalty());
        assertEquals(SERIF.getWidth('-', 12000), hyphen.getWidth());
        // A second split of the same run at index 0 gives null.
        assertNull(leaf.splitAt(run, 0));
    }
}
