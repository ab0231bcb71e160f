/*
 * Tests for the page-number and basic-link layouts: each test builds formatting objects with `fo`,
 * lays them out on one line with `layOut`, and checks the traits on the inline areas that come
 * back. Every object takes its inherited properties from one shared `block`, whose session has the
 * Serif face registered under "F1". `link` always puts a page number inside the link, so every
 * link area has text to show. Internal links are checked both when the target comes before the
 * link and when it comes after.
 */
package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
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
import com.aspose.fop.area.inline.BasicLinkArea;
import com.aspose.fop.area.inline.InlineArea;
import com.aspose.fop.area.inline.InlineBlockArea;
import com.aspose.fop.area.inline.InlineParent;
import com.aspose.fop.area.inline.TextArea;
import com.aspose.fop.fonts.Font;
import com.aspose.fop.fonts.Typeface;
import com.aspose.p7cce53cf.layout.BlockLayout;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.layout.PageSequenceLayout;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.p7cce53cf.p2cbca448.pa2137a2a.ad;
import com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e;
import com.aspose.p7cce53cf.p43baa676.layout.LineLayout;
import com.aspose.p7cce53cf.p43baa676.layout.ParagraphLayout;
import com.aspose.p7cce53cf.p43baa676.layout.renderers.BlockRenderer;
import com.aspose.render.dom.core.BlockNode;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.fonts.FontFace;
import com.aspose.slides.ms.system.drawing.Color;
import org.junit.jupiter.api.Test;

class LinkAndPageNumberTest {
    /**
     * The shared parent of every object the tests make, and the block whose line height `layOut`
     * uses.
     */
    private final FlowBlock block = new FlowBlock(new FoSession());
    /**
     * Reader for `block`. `fo` chains each node's reader to this one, so unset properties are
     * inherited from the block.
     */
    private final PropertyReader blockReader = new PropertyReader(block, null);

    LinkAndPageNumberTest() {
        // Must run before any child is bound: the block's own properties have to exist before
        // children inherit from it.
        block.processNode("block", null, new XmlNamespaces(), blockReader);
        // Registers the Serif face under the key "F1", which the page-number test later expects as
        // the `Trait.FONT` of its text area.
        block.getDocument().getFontCatalog().addMetrics("F1", new Typeface(new FontFace("Serif", 0)));
    }

    /**
     * Binds `node` as the element `name`, with its attributes given as name/value pairs. For
     * example, ("id", "pn") gives one attribute. An odd count would throw on `attributes[i + 1]`.
     * Returns the same node so calls can be nested.
     */
    private <T extends BlockContainer> T fo(T node, String name, String... attributes) {
        XmlNamespaces list = new XmlNamespaces();
        for (int i = 0; i < attributes.length; i += 2) {
            list.add(attributes[i], attributes[i + 1]);
        }
        node.processNode(name, null, list, new PropertyReader(node, blockReader));
        node.addChildNode(null);
        return node;
    }

    /**
     * Wraps a freshly bound page-number object in `ai`. It takes no children, and `inline` and
     * `link` both use it as content.
     */
    private ai pageNumber(String... attributes) {
        return new ai(fo(new ad(block), "page-number", attributes));
    }

    /**
     * Adds one page number as the last child of `layout`. This is how every inline and link in
     * these tests gets the text "1".
     */
    private ParagraphLayout inline(ParagraphLayout layout) {
        layout.addChildLayout(pageNumber());
        return layout;
    }

    private g link(String... attributes) {
        // The cast back to `g` works because `inline` returns the same layout it was given.
        return (g) inline(new g(fo(new e(block), "basic-link", attributes)));
    }

    /** The inline areas of the one line the children are laid out in, on a page 30000 wide. */
    private List<InlineArea> layOut(LayoutManager... children) {
        // The page is 30000 wide, which the `assertEquals(1, ...)` below relies on: everything a
        // test lays out must fit on one line.
        PageSequenceLayout root = new PageSequenceLayout(null, 30000, false);
        LineLayout lines = new LineLayout(block, blockReader.get(Constants.PR_LINE_HEIGHT), 0, 0);
        root.addChildLayout(lines);
        for (LayoutManager child : children) {
            lines.addChildLayout(child);
        }
        // Layout runs in two passes. `generate` produces the items, and `build` turns them into
        // areas. `build` must follow `generate` and take exactly the items it produced.
        List<LayoutItem> items = root.generate(new LayoutContext(0), 0);
        root.build(new PositionIterator<LayoutItem>(items.iterator()), new LayoutContext(0));
        // Fails the test unless exactly one line area was placed, so the index 0 below is always
        // valid.
        assertEquals(1, root.getPageInfo().getContent().getChildAreas().size());
        return ((LineArea) root.getPageInfo().getContent().getChildAreas().get_Item(0)).getInlineAreas();
    }

    @Test
    void aPageNumberGivesTheCurrentPagesNumberInItsFontColourAndDecoration() {
        // No font is set, so the text takes the inherited defaults that `measure("serif", 12000,
        // 400)` reproduces below.
        List<InlineArea> areas = layOut(pageNumber("color", "#ff0000", "text-decoration", "underline", "id", "pn"));
        assertEquals(1, areas.size());
        TextArea text = (TextArea) areas.get_Item(0);
        // The only page is page 1, so the page number's text is "1".
        assertEquals("1", text.getText());
        Font font = block.getDocument().getFontCatalog().measure("serif", 12000, 400);
        assertEquals(font.getCharWidth('1'), text.getIPD());
        // The text's block-progression height is the ascender plus the descender, and its baseline
        // sits one ascender below its top.
        assertEquals(font.getAscender() + font.getDescender(), text.getBPD());
        assertEquals(font.getAscender(), text.getBaselineOffset());
        assertEquals(Color.fromArgb(0xFFFF0000).toArgb(), ((Color) text.getTrait(Trait.COLOR)).toArgb());
        assertEquals(Trait.UNDERLINE, text.getTrait(Trait.TEXT_DECORATION));
        assertEquals("pn", text.getTrait(Trait.NAME));
        assertEquals("F1", text.getTrait(Trait.FONT));
    }

    @Test
    void anInternalLinkIsResolvedToThePageOfItsTargetEvenWhenTheTargetComesLater() {
        // Three links: "first" is placed before its link, "last" is placed after it, and "missing"
        // is never placed.
        g before = link("internal-destination", "first");
        g after = link("internal-destination", "last");
        g nowhere = link("internal-destination", "missing");
        // Line order is inline "first", before, after, nowhere, inline "last". That is why the
        // link areas are items 1 to 3 of the 5 areas.
        List<InlineArea> areas = layOut(inline(new ParagraphLayout(fo(new BlockNode(block), "inline", "id", "first"))),
                before, after, nowhere, inline(new ParagraphLayout(fo(new BlockNode(block), "inline", "id", "last"))));
        assertEquals(5, areas.size());

        BasicLinkArea resolvedAtOnce = (BasicLinkArea) areas.get_Item(1);
        Trait.InternalLink target = (Trait.InternalLink) resolvedAtOnce.getTrait(Trait.INTERNAL_LINK);
        assertEquals("first", target.getIdRef());
        assertEquals("1", target.getPageRef());
        // The target was already placed when this link was built, so the trait is set at once and
        // no resolver is kept.
        assertNull(resolvedAtOnce.getResolver());

        // The link to an id not yet placed keeps its resolver until the id's page is known.
        BasicLinkArea resolvedLater = (BasicLinkArea) areas.get_Item(2);
        // By the end of layout the later id's page is known, so the resolver reports that it has
        // resolved.
        assertTrue(resolvedLater.getResolver().isResolved());
        assertEquals("last", ((Trait.InternalLink) resolvedLater.getTrait(Trait.INTERNAL_LINK)).getIdRef());

        BasicLinkArea unresolved = (BasicLinkArea) areas.get_Item(3);
        assertFalse(unresolved.getResolver().isResolved());
        // An id that is never placed leaves the resolver unresolved, and no `INTERNAL_LINK` trait
        // is set.
        assertNull(unresolved.getTrait(Trait.INTERNAL_LINK));
        // The link's content stays inside its area.
        assertEquals("1", ((TextArea) ((InlineParent) unresolved).super__2.get_Item(0)).getText());
    }

    @Test
    void anExternalLinkGivesItsAddressAndWhetherItOpensANewWindow() {
        // The first address is wrapped in url('...') and contains a space. The assertion below
        // expects the wrapper stripped and the space kept.
        List<InlineArea> areas = layOut(link("external-destination", "url('http://example.com/a b')", "show-destination", "new"),
                link("external-destination", "http://example.com/c"), link(),
                link("internal-destination", "missing", "external-destination", "http://example.com/d"));
        Trait.ExternalLink opensNew = (Trait.ExternalLink) areas.get_Item(0).getTrait(Trait.EXTERNAL_LINK);
        assertEquals("http://example.com/a b", opensNew.getUri());
        // A "show-destination" of "new" gives a link that opens in a new window. The second link
        // sets no such value and does not.
        assertTrue(opensNew.isNewWindow());
        Trait.ExternalLink replaces = (Trait.ExternalLink) areas.get_Item(1).getTrait(Trait.EXTERNAL_LINK);
        assertEquals("http://example.com/c", replaces.getUri());
        assertFalse(replaces.isNewWindow());
        // A link with no destination is an area with neither trait.
        assertNull(areas.get_Item(2).getTrait(Trait.EXTERNAL_LINK));
        assertNull(areas.get_Item(2).getTrait(Trait.INTERNAL_LINK));
        // An internal destination goes before an external one.
        assertNull(areas.get_Item(3).getTrait(Trait.EXTERNAL_LINK));
        // The internal target is kept as the resolver's first id reference, even though that id is
        // never placed.
        assertEquals("missing", ((BasicLinkArea) areas.get_Item(3)).getResolver().getIDRefs()[0]);
    }

    @Test
    void aBlockInALinkPutsTheLinkOnTheAreaItIsSetInWithinTheLine() {
        // Nesting runs from the link to `inner` to `nested`. The line with the page number belongs
        // to `nested`, and the block renderer then wraps that line.
        e link = fo(new e(block), "basic-link", "external-destination", "http://example.com/");
        FlowBlock inner = fo(new FlowBlock(link), "block");
        FlowBlock nested = fo(new FlowBlock(inner), "block");
        BlockRenderer content = new BlockRenderer(nested);
        LineLayout lines = new LineLayout(nested, blockReader.get(Constants.PR_LINE_HEIGHT), 0, 0);
        lines.addChildLayout(pageNumber());
        content.addChildLayout(lines);
        // The fully qualified name is needed because the simple name `e` is taken by the `e`
        // imported from another package.
        com.aspose.p7cce53cf.p43baa676.pbdb106a0.e wrapper = new com.aspose.p7cce53cf.p43baa676.pbdb106a0.e(link, inner);
        wrapper.addChildLayout(content);
        ParagraphLayout paragraph = new ParagraphLayout(fo(new BlockNode(block), "inline"));
        paragraph.addChildLayout(wrapper);

        // The whole block content is placed as one inline-block area within the paragraph's line,
        // and the link's trait is expected on that area.
        InlineBlockArea placed = (InlineBlockArea) layOut(paragraph).get_Item(0);
        assertEquals("http://example.com/", ((Trait.ExternalLink) placed.getTrait(Trait.EXTERNAL_LINK)).getUri());
        // The dump shows one block containing one line, which holds the text "1" from the page
        // number.
        assertEquals("Block(1)[0]->LineArea(1)[0]->TextArea->1 ", BlockLayout.dumpToString(placed.getBlock()));
    }
}
