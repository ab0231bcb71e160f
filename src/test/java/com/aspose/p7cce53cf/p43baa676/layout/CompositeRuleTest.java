/*
 * Tests the shared logic of CompositeRule through Rule, a subclass whose abstract methods do
 * nothing. canBreak and splitAt are driven with element lists in which a position of a proxy child
 * is nested inside a position of the rule. The proxies record the size of each range they are
 * handed. applyOffset is reached through Rule.offset and observed through an anonymous area that
 * records every child added to it.
 */
package com.aspose.p7cce53cf.p43baa676.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.fo.LayoutItem;
import com.aspose.fo.traits.SpaceRange;
import com.aspose.fop.area.Area;
import com.aspose.p7cce53cf.layout.BoxElement;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.LayoutElement;
import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.layout.LayoutPosition;
import com.aspose.p7cce53cf.layout.NestedPosition;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Stack;
import java.lang.reflect.Proxy;
import org.junit.jupiter.api.Test;

class CompositeRuleTest {
    /**
     * The overridden members return null or zero; only offset does anything, by exposing the
     * inherited applyOffset to the tests.
     */
    static class Rule extends CompositeRule {
        Rule() {
            super(null);
        }

        public List<LayoutItem> generate(LayoutContext context, int alignment) {
            return null;
        }

        public List<LayoutItem> generateWithStack(LayoutContext context, int alignment, Stack stack, LayoutPosition restartPosition, LayoutManager restartAt) {
            return null;
        }

        public <T> void build(PositionIterator<T> positions, LayoutContext context) {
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
            return 0;
        }

        void offset(Area box, SpaceRange border, double direction) {
            applyOffset(box, border, direction);
        }
    }

    /** A child segment that notes the size of each range handed to it. */
    private static BreakableSegment child(java.util.List<Integer> sizes, boolean breaks) {
        // fitsWidth returns the given flag and splitRange returns its list unchanged, each after
        // recording the list's size. hashCode and equals go by identity, so each proxy stays a
        // distinct owner, and every other call gets null.
        return (BreakableSegment) Proxy.newProxyInstance(BreakableSegment.class.getClassLoader(), new Class<?>[] {BreakableSegment.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "fitsWidth":
                        sizes.add(((List<?>) args[0]).size());
                        return breaks;
                    case "splitRange":
                        sizes.add(((List<?>) args[0]).size());
                        return args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == args[0];
                    default:
                        return null;
                    }
                });
    }

    /**
     * Each element is a 1000-wide box whose position belongs to the rule and wraps a position
     * owned by the given child, so consecutive equal owners form one run.
     */
    private static List<LayoutItem> runs(Rule rule, BreakableSegment... owners) {
        List<LayoutItem> list = new List<LayoutItem>();
        for (BreakableSegment owner : owners) {
            list.addItem(new BoxElement(1000, new NestedPosition(rule, new LayoutPosition(owner)), false));
        }
        return list;
    }

    @Test
    void runsOfOneOwnerGoDownAsOneRangeAndEveryRangeIsAsked() {
        Rule rule = new Rule();
        java.util.List<Integer> first = new java.util.ArrayList<>();
        java.util.List<Integer> second = new java.util.ArrayList<>();
        BreakableSegment a = child(first, true);
        BreakableSegment b = child(second, false);

        // a is asked once with its two elements and b once with its one; a answers true, yet b is
        // still asked afterwards.
        assertTrue(rule.canBreak(runs(rule, a, a, b)));
        assertEquals(java.util.List.of(2), first);
        assertEquals(java.util.List.of(1), second);

        first.clear();
        second.clear();
        // With b first, b answers false and a is still asked with its three elements, which makes
        // the result true.
        assertTrue(rule.canBreak(runs(rule, b, a, a, a)));
        assertEquals(java.util.List.of(1), second);
        assertEquals(java.util.List.of(3), first);
    }

    @Test
    void splitPartsAreEachWrappedOnceInThisRule() {
        Rule rule = new Rule();
        java.util.List<Integer> sizes = new java.util.ArrayList<>();
        BreakableSegment a = child(sizes, false);
        BreakableSegment b = child(sizes, false);

        // The runs a and b,b lead to splitRange calls of sizes 1 and 2. The three results are each
        // wrapped again so their positions belong to the rule, indexed 0 to 2, and the child owner
        // is found at ownerAt(2).
        List<LayoutItem> parts = rule.splitAt(runs(rule, a, b, b), 0);
        assertEquals(java.util.List.of(1, 2), sizes);
        assertEquals(3, parts.size());
        for (int i = 0; i < 3; i++) {
            LayoutPosition position = ((LayoutElement) parts.get_Item(i)).getPosition();
            assertSame(rule, position.getLayout());
            assertEquals(i, position.getIndex());
            assertSame(i == 0 ? a : b, position.ownerAt(2));
        }
    }

    @Test
    void offsetAddsTheBorderStretchedOrShrunkByTheRatio() {
        Rule rule = new Rule();
        java.util.List<Area> added = new java.util.ArrayList<>();
        Area parent = new Area() {
            @Override
            public void addChildArea(Area child) {
                added.add(child);
            }
        };
        // The range 6, 10, 14 gives 12 at ratio 0.5 (10 stretched halfway toward 14) and 8 at
        // ratio -0.5 (10 shrunk halfway toward 6). A null border and a border of all zeros add no
        // area, so only two areas are recorded.
        rule.offset(parent, new SpaceRange(6, 10, 14), 0.5);
        rule.offset(parent, new SpaceRange(6, 10, 14), -0.5);
        rule.offset(parent, null, 1.0);
        rule.offset(parent, new SpaceRange(0, 0, 0), 1.0);
        assertEquals(2, added.size());
        assertEquals(12, added.get(0).getWidth());
        assertEquals(8, added.get(1).getWidth());
        // An area added while the parent has no bidi level set shows -1; after setBidiLevel(1),
        // the next added area takes the parent's level.
        assertEquals(-1, added.get(0).getBidiLevel());

        parent.setBidiLevel(1);
        // Ratio 0 leaves the width at 10, so this third area is added.
        rule.offset(parent, new SpaceRange(10, 10, 10), 0.0);
        assertEquals(1, added.get(2).getBidiLevel());
    }
}
