/*
 * Unit tests for class t, which is built from a PropertyReader holding FO attributes (wrapped in a
 * u), a PropertyValue source and an intrinsic Size. Every test names its attributes in size() and
 * then checks what for_(), if__3(), int__2() and new_() return. Lengths are given in thousandths
 * of a point: "100pt" is compared against 100000. The expected numbers follow from a 200pt x 100pt
 * image, so the ratio between the sides is always 2:1.
 */
package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

import com.aspose.fo.properties.PropertyValue;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.p7cce53cf.p2cbca448.u;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.Size;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class tTest {
    // An image of 200pt x 100pt; percentages of the content size resolve against it.
    private static final Size INTRINSIC = new Size(200000, 100000);
    /**
     * Answers 200000 for kind 7 and 100000 for kind 8, which match INTRINSIC. Any other kind gives
     * 0.
     */
    private static final PropertyValue IMAGE = (kind, node) -> kind == 7 ? 200000 : kind == 8 ? 100000 : 0;

    /**
     * Takes attributes as name/value pairs. An odd count would read past the end of the array at
     * attributes[i + 1].
     */
    private static t size(String... attributes) {
        PropertyReader reader = new PropertyReader(null, null);
        for (int i = 0; i < attributes.length; i += 2) {
            reader.setAttribute(attributes[i], attributes[i + 1]);
        }
        // Every object gets the same IMAGE source and INTRINSIC size, so only the attributes
        // differ between tests.
        return new t(new u(reader), IMAGE, INTRINSIC);
    }

    private static void assertRect(float x, float y, float width, float height, RectangleF rect) {
        assertEquals(x, rect.getX());
        assertEquals(y, rect.getY());
        assertEquals(width, rect.getWidth());
        assertEquals(height, rect.getHeight());
    }

    @Test
    void scaleToFitKeepsTheRatioAndAlignsTheContentInTheViewport() {
        t graphic = size("width", "100pt", "height", "80pt", "content-width", "scale-to-fit",
            "text-align", "center", "display-align", "after");

        assertEquals(new Size(100000, 80000), graphic.for_());
        // The scale factor is min(100/200, 80/100) = 0.5, which gives a 100pt x 50pt content area.
        // With display-align after, it sits at y = 80 - 50 = 30pt. With text-align center, x =
        // (100 - 100) / 2 = 0.
        assertRect(0, 30000, 100000, 50000, graphic.if__3());
        assertEquals(INTRINSIC, graphic.int__2());
        assertFalse(graphic.new_());
    }

    @Test
    void autoGivesTheIntrinsicSize() {
        t graphic = size();

        assertEquals(new Size(200000, 100000), graphic.for_());
        assertRect(0, 0, 200000, 100000, graphic.if__3());
    }

    @Test
    void aPercentageOfOneSideDerivesTheOtherFromTheRatio() {
        t graphic = size("content-width", "50%");

        // 50% of the 200pt intrinsic width is 100pt. The height keeps the 2:1 ratio, so it is 100
        // / 2 = 50pt.
        assertEquals(new Size(100000, 50000), graphic.for_());
        assertRect(0, 0, 100000, 50000, graphic.if__3());
    }

    @Test
    void bothSidesScaledToFitByEqualFactorsKeepWidthAndHeight() {
        t graphic = size("width", "100pt", "height", "50pt", "content-width", "scale-to-fit",
            "content-height", "scale-to-fit");

        // Both factors are 100/200 = 50/100 = 0.5, so the result is the same as with uniform
        // scaling.
        assertRect(0, 0, 100000, 50000, graphic.if__3());
    }

    @Test
    void nonUniformScalingStretchesToBothSides() {
        t graphic = size("width", "100pt", "height", "80pt", "content-width", "scale-to-fit",
            "content-height", "scale-to-fit", "scaling", "non-uniform");

        // Each side scales by its own factor (0.5 and 0.8), so the content fills the whole 100pt x
        // 80pt box.
        assertRect(0, 0, 100000, 80000, graphic.if__3());
    }

    @Test
    void scaleDownToFitLeavesASmallerImageAndShrinksALargerOne() {
        t small = size("width", "300pt", "content-width", "scale-down-to-fit");
        t large = size("width", "100pt", "content-width", "scale-down-to-fit");

        // The 200pt image is narrower than 300pt, so nothing is enlarged. With a 100pt width, the
        // factor is 0.5, which gives 100 x 50.
        assertRect(0, 0, 200000, 100000, small.if__3());
        assertRect(0, 0, 100000, 50000, large.if__3());
    }

    @Test
    void overflowHiddenOrErrorClipsTheContent() {
        // Both hidden and error-if-overflow make new_() answer true. visible makes it answer
        // false.
        assertTrue(size("overflow", "hidden").new_());
        assertTrue(size("overflow", "error-if-overflow").new_());
        assertFalse(size("overflow", "visible").new_());
    }
}
