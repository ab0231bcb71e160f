/*
 * Tests OutlineFlattener, which takes a list of leaf inline areas and gives back a flat list of
 * copied outlines. Each leaf keeps the chain of parents it had, up to its outermost ancestor.
 * Leaves next to each other that share a parent end up in one copy of that parent. Where a
 * parent's leaves are split up by unrelated text, each piece gets its own copy. The start-side
 * border and padding stay only on the first piece and the end-side ones only on the last. The
 * originals are never changed. Text runs, links and page-number citations each get their own
 * checks below.
 */
package com.aspose.p7cce53cf.p6a2feef8.pbdb106a0;

import com.aspose.fop.area.LinkResolver;
import com.aspose.fop.area.Trait;
import com.aspose.fop.area.inline.BasicLinkArea;
import com.aspose.fop.area.inline.InlineArea;
import com.aspose.fop.area.inline.InlineParent;
import com.aspose.fop.area.inline.SpaceArea;
import com.aspose.fop.area.inline.TextArea;
import com.aspose.fop.area.inline.UnresolvedPageNumber;
import com.aspose.fop.area.inline.WordArea;
import com.aspose.slides.Collections.Generic.List;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

class OutlineFlattenerTest {
    /**
     * Gives the parent different values on each side, so the checks can tell which copy kept which
     * side.
     */
    private static InlineParent bordered(InlineParent parent) {
        parent.set(Trait.BORDER_LEFT, "left");
        parent.set(Trait.BORDER_RIGHT, "right");
        parent.set(Trait.PADDING_LEFT, 1000);
        parent.set(Trait.PADDING_RIGHT, 2000);
        return parent;
    }

    // A word in a text area of its own, placed in the given parent when there is one.
    private static WordArea word(String text, InlineParent parent) {
        // Each word gets its own TextArea. A flattened copy therefore has a TextArea between any
        // parent and the word.
        WordArea word = new WordArea(text, null);
        TextArea run = new TextArea();
        run.addChildArea(word);
        // With no parent, the TextArea is the word's outermost ancestor. The flattener then puts
        // out that run on its own.
        if (parent != null) {
            parent.addChildArea(run);
        }
        return word;
    }

    private static List<InlineArea> flatten(InlineArea... nodes) {
        List<InlineArea> list = new List<>();
        for (InlineArea node : nodes) {
            list.addItem(node);
        }
        // The flattener reads the areas in list order. That order, not the tree order, decides
        // where the pieces break.
        return new OutlineFlattener(list).flatten();
    }

    private static InlineArea onlyLeaf(InlineArea area) {
        // super__2 holds an InlineParent's children. The first child is expected to be the
        // TextArea that wraps the leaf.
        InlineArea text = area instanceof InlineParent ? ((InlineParent) area).super__2.get_Item(0) : area;
        return ((TextArea) text).getChildren().get_Item(0);
    }

    @Test
    void piecesOfAnInlineSplitByOtherTextGetCopiesWithTheSideTraitsOfTheirPlace() {
        InlineParent inline = bordered(new InlineParent());
        WordArea a = word("a", inline);
        WordArea b = word("b", inline);
        WordArea c = word("c", inline);
        WordArea x = word("x", null);
        WordArea y = word("y", null);

        // a, b and c share one parent, but x and y come between them. That forces three separate
        // copies of the parent, with the two plain runs between them.
        List<InlineArea> out = flatten(a, x, b, y, c);

        assertEquals(5, out.size());
        InlineParent first = (InlineParent) out.get_Item(0);
        InlineParent inside = (InlineParent) out.get_Item(2);
        InlineParent last = (InlineParent) out.get_Item(4);
        // The first piece is a copy, not the original parent.
        assertNotSame(inline, first);
        assertSame(a, onlyLeaf(first));
        assertSame(x, onlyLeaf(out.get_Item(1)));
        assertSame(b, onlyLeaf(inside));
        assertSame(y, onlyLeaf(out.get_Item(3)));
        assertSame(c, onlyLeaf(last));

        // Only the first piece keeps the start side: the left border and the 1000 padding. The end
        // side goes to the last piece, with its 2000 padding.
        assertEquals("left", first.getTrait(Trait.BORDER_LEFT));
        assertEquals(1000, first.getTrait(Trait.PADDING_LEFT));
        assertNull(first.getTrait(Trait.BORDER_RIGHT));
        assertNull(first.getTrait(Trait.PADDING_RIGHT));
        // A middle piece is neither first nor last, so it gets no side traits at all.
        assertNull(inside.getTrait(Trait.BORDER_LEFT));
        assertNull(inside.getTrait(Trait.BORDER_RIGHT));
        assertNull(last.getTrait(Trait.BORDER_LEFT));
        assertEquals("right", last.getTrait(Trait.BORDER_RIGHT));
        assertEquals(2000, last.getTrait(Trait.PADDING_RIGHT));
        // Taking the right side off the earlier copies leaves the original's traits as they were.
        assertEquals("right", inline.getTrait(Trait.BORDER_RIGHT));
    }

    @Test
    void aParentWithOneChildKeepsAllItsSideTraits() {
        InlineParent inline = bordered(new InlineParent());
        WordArea a = word("a", inline);

        // A single leaf makes its copy both first and last, so both sides stay.
        InlineParent copy = (InlineParent) flatten(a).get_Item(0);

        assertEquals("left", copy.getTrait(Trait.BORDER_LEFT));
        assertEquals("right", copy.getTrait(Trait.BORDER_RIGHT));
    }

    @Test
    void aParentLaidOutWholeKeepsItsEndSideToo() {
        InlineParent inline = bordered(new InlineParent());
        WordArea a = word("a", inline);
        WordArea b = word("b", inline);

        // a and b are next to each other in the same parent, so they share one copy holding both
        // runs.
        List<InlineArea> out = flatten(a, b);

        assertEquals(1, out.size());
        InlineParent copy = (InlineParent) out.get_Item(0);
        assertEquals(2, copy.super__2.size());
        assertEquals("left", copy.getTrait(Trait.BORDER_LEFT));
        assertEquals("right", copy.getTrait(Trait.BORDER_RIGHT));
        assertEquals(2000, copy.getTrait(Trait.PADDING_RIGHT));
    }

    @Test
    void aNodeOfTheOutermostParentClosesEveryCopyOpenInsideIt() {
        // outer > middle > inner, with a under inner and b directly under outer. Both still reduce
        // to one copy of outer.
        InlineParent outer = new InlineParent();
        InlineParent middle = new InlineParent();
        InlineParent inner = new InlineParent();
        outer.addChildArea(middle);
        middle.addChildArea(inner);
        WordArea a = word("a", inner);
        WordArea b = word("b", outer);

        // Reaching b, a child of outer, closes the copies of middle and inner. b's run is then
        // added as outer's second child instead of going into a new outer copy.
        List<InlineArea> out = flatten(a, b);

        assertEquals(1, out.size());
        InlineParent copy = (InlineParent) out.get_Item(0);
        assertEquals(2, copy.super__2.size());
        assertSame(b, onlyLeaf(copy.super__2.get_Item(1)));
    }

    @Test
    void adjustableSpacesWidenTheCopiedTextByTheWordSpacing() {
        TextArea run = new TextArea();
        // Each adjustable space widens the run by 500 when it is copied.
        run.setWordSpaceAdjust(500);
        WordArea a = new WordArea("a", null);
        SpaceArea adjustable = new SpaceArea(" ", true);
        SpaceArea fixed = new SpaceArea(" ", false);
        run.addChildArea(a);
        run.addChildArea(adjustable);
        run.addChildArea(fixed);

        // All three leaves belong to the same run, so they land in one copied TextArea.
        List<InlineArea> out = flatten(a, adjustable, fixed);

        assertEquals(1, out.size());
        TextArea copy = (TextArea) out.get_Item(0);
        assertNotSame(run, copy);
        assertEquals(3, copy.getChildren().size());
        // One adjustable space times 500 gives 500. The fixed space adds nothing, and the word has
        // no width set.
        assertEquals(500, copy.getIPD());
        assertEquals(500, copy.getWordSpaceAdjust());
    }

    @Test
    void aPageNumberCitationIsPlacedAsItIs() {
        // An UnresolvedPageNumber has no parent, so the test can check that it passes through
        // alone.
        UnresolvedPageNumber number = new UnresolvedPageNumber("chapter");

        List<InlineArea> out = flatten(number);

        assertEquals(1, out.size());
        // The same instance comes back, not a copy.
        assertSame(number, out.get_Item(0));
    }

    @Test
    void aCopiedLinkGetsItsOwnResolverForTheSameId() {
        BasicLinkArea link = new BasicLinkArea();
        // The resolver is tied to the original link. A copy sharing it would resolve the original,
        // which is why a fresh one is expected.
        LinkResolver resolver = new LinkResolver("target", link);
        link.setResolver(resolver);
        WordArea a = word("a", link);

        BasicLinkArea copy = (BasicLinkArea) flatten(a).get_Item(0);

        // The new resolver still asks for the same id, "target".
        assertNotSame(resolver, copy.getResolver());
        assertEquals("target", copy.getResolver().getIDRefs()[0]);
    }

    @Test
    void noListGivesAnEmptyList() {
        // A null list is allowed and gives an empty result, not an exception.
        assertEquals(0, new OutlineFlattener(null).flatten().size());
    }
}
