/*
 * Splits a string into directional runs with java.text.Bidi and wraps each run's text and
 * direction in a Segment.
 */
package com.aspose.globalization.graphics;

import com.aspose.slides.Collections.Generic.List;

import java.text.Bidi;

public final class CharUtil {
    private CharUtil() {
    }

    /**
     * Splits text into its directional runs. Text without right-to-left characters is one run
     * that needs no direction of its own; in mixed text the left-to-right runs are marked.
     */
    public static List<Segment> splitRuns(String text) {
        List<Segment> result = new List<>();
        // This shortcut returns the whole text as one segment whose flag is false, so a false flag
        // on a lone segment does not mean right-to-left. An empty string also takes this path.
        if (!Bidi.requiresBidi(text.toCharArray(), 0, text.length())) {
            result.addItem(new Segment(text, false));
            return result;
        }
        // The paragraph level defaults to left-to-right when no strong character decides it, and
        // the runs come back in logical order.
        Bidi bidi = new Bidi(text, Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);
        for (int i = 0; i < bidi.getRunCount(); i++) {
            // Even embedding levels are left-to-right: Latin text followed by Hebrew gives a run
            // at level 0 and then one at level 1, that is, true then false.
            result.addItem(new Segment(text.substring(bidi.getRunStart(i), bidi.getRunLimit(i)),
                    bidi.getRunLevel(i) % 2 == 0));
        }
        return result;
    }

    public static class Segment {
        private final String text;
        private final boolean leftToRight;

        public Segment(String text, boolean leftToRight) {
            this.text = text;
            this.leftToRight = leftToRight;
        }

        public String getText() {
            return text;
        }

        public boolean isLeftToRight() {
            return leftToRight;
        }
    }
}
