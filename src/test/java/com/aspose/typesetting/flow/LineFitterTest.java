/*
 * Tests how LineFitter narrows a line's width for floats. The LayoutManager and LayoutEntry
 * proxies serve a line layout whose children hand out given float blocks. A stub RunLayoutBase
 * supplies the tracker and the latest measured break. Each fit call takes a start break, an end
 * break and a target width, and its reduction shows whether a float beside the line narrows it.
 */
package com.aspose.typesetting.flow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.fop.area.Area;
import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.p43baa676.layout.LayoutEntry;
import com.aspose.p7cce53cf.p43baa676.layout.RunState;
import com.aspose.slides.Collections.Generic.List;
import java.lang.reflect.Proxy;
import org.junit.jupiter.api.Test;

class LineFitterTest {
    private static <T> T proxy(Class<T> type, Object result) {
        // The proxy answers getFloatBlock and getChildren with the given result, and equals and
        // hashCode by identity so proxies can be compared and hashed. Every other method returns
        // null, so a method with a primitive return type must not be called on it.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, method, args) -> {
            switch (method.getName()) {
            case "getFloatBlock":
            case "getChildren":
                return result;
            case "hashCode":
                return System.identityHashCode(p);
            case "equals":
                return p == args[0];
            default:
                return null;
            }
        }));
    }

    /**
     * A line fitter over a line layout whose children are the given floats; measured[0] is the
     * break the measured line starts at.
     */
    private static LineFitter fitter(RunState[] measured, FloatBlock... floats) {
        List<LayoutManager> children = new List<LayoutManager>();
        for (FloatBlock block : floats) {
            children.addItem(proxy(LayoutEntry.class, block));
        }
        LayoutTracker tracker = new LayoutTracker(proxy(LayoutManager.class, children));
        // Only the tracker and the measured state matter here; the break-finding methods do
        // nothing.
        return new LineFitter(new RunLayoutBase(135, 135, true, false, 0) {
            public void addWeight(int amount, double weight) {
            }

            public void addCandidate(RunState preceding, SegmentRun run, int startIndex) {
            }

            protected void checkBreak(int deltaStart, boolean canOverflow, int deltaEnd, int cursor) {
            }

            protected int computeCost(int deltaStart, int deltaEnd, boolean[] canMarkAll) {
                return 0;
            }

            protected void markAll(int candidateStart) {
            }

            protected int selectBest() {
                return 0;
            }

            public LayoutTracker getCursor() {
                return tracker;
            }

            public RunState getMeasuredState() {
                // measured[0] is read on every call, so a test can change the measured break
                // between fits.
                return measured[0];
            }
        });
    }

    private static FloatBlock floatOf(int width) {
        Area area = new Area();
        area.setWidth(width);
        area.setHeight(30000);
        // Every test float is 30000 high.
        return new FloatBlock(area, 0, 2);
    }

    @Test
    void withoutFloatsALineKeepsTheTargetWidth() {
        FitResult fit = fitter(new RunState[1]).fit(0, 7, 400000);
        assertEquals(400000, fit.getWidth());
        assertEquals(0, fit.getReduction());
    }

    @Test
    void aFloatNarrowsTheLinesFromTheOneHoldingItsAnchorUntilItIsPlaced() {
        FloatBlock block = floatOf(100000);
        LineFitter fitter = fitter(new RunState[1], block, floatOf(50000));
        // A float with no anchor set narrows no line.
        assertEquals(0, fitter.fit(0, 7, 400000).getReduction());

        block.setAnchorIndex(3);
        // A line from 0 to 2 does not reach anchor 3, while lines from 1 to 7 and from 3 to 9 hold
        // it. The width stays 400000, and the reduction reports the float's 100000.
        assertEquals(0, fitter.fit(0, 2, 400000).getReduction());
        assertEquals(100000, fitter.fit(1, 7, 400000).getReduction());
        FitResult beside = fitter.fit(3, 9, 400000);
        assertEquals(400000, beside.getWidth());
        assertEquals(100000, beside.getReduction());

        // With its area cleared, the float counts as placed and no longer narrows lines.
        block.setArea(null);
        assertEquals(0, fitter.fit(3, 9, 400000).getReduction());
    }

    @Test
    void aFloatNarrowsNoMoreLinesOnceThoseBesideItCoverItsHeight() {
        FloatBlock block = floatOf(100000);
        block.setAnchorIndex(3);
        block.trackBreak(3, 12000, -1, null);
        RunState[] measured = new RunState[1];
        LineFitter fitter = fitter(measured, block);
        // The last constructor argument links each RunState to the break before it, so the chain
        // here gives breaks at 0, 2 and 5.
        RunState first = new RunState(2, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, new RunState(0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, null));
        // Lines ending at 2 and 5: only the second held the anchor, and 12000 of 30000 is covered.
        measured[0] = new RunState(5, 2, 1, 0, 0, 0, 0, 0, 0, 0, 0, first);
        assertEquals(100000, fitter.fit(5, 9, 400000).getReduction());
        // A third line beside it covers 36000.
        measured[0] = new RunState(12, 4, 1, 0, 0, 0, 0, 0, 0, 0, 0, new RunState(9, 3, 1, 0, 0, 0, 0, 0, 0, 0, 0, measured[0]));
        assertEquals(0, fitter.fit(12, 15, 400000).getReduction());
    }

    @Test
    void aFloatAsWideAsTheLineGoesAcrossItAndNarrowsNoLine() {
        FloatBlock block = floatOf(100000);
        block.setAnchorIndex(0);
        LineFitter fitter = fitter(new RunState[1], block);
        assertEquals(100000, fitter.fit(0, 4, 300000).getReduction());

        // A target width no wider than the float marks it as full width. From then on, even a
        // 300000 line is not narrowed, so the two 300000 fits on either side give different
        // results.
        assertEquals(0, fitter.fit(0, 4, 100000).getReduction());
        assertTrue(block.isFullWidth());
        assertEquals(0, fitter.fit(0, 4, 300000).getReduction());
    }
}
