/*
 * Tests how SegmentState places content vertically in a line. A line state splits its leading
 * evenly around the font, and nested states add their shifts to their parent's offset.
 * Edge-aligned states only get their offset once setLineMetrics gives the line's height and
 * baseline.
 */
package com.aspose.p7cce53cf.p43baa676.layout;

import com.aspose.fo.properties.MarginSpec;
import com.aspose.fo.properties.PropertyValue;
import com.aspose.fop.fonts.Font;
import com.aspose.fop.fonts.Typeface;
import com.aspose.slides.drawing.fonts.FontFace;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SegmentStateTest {
	/**
	 * A single 10000-size font, so all expected values come from its ascender and descender.
	 */
	private static final Font FONT = new Font("F1", new Typeface(new FontFace("Serif", 0)), 10000, 0);

	/**
	 * A fixed length answering every query with the same value, used as a baseline shift.
	 */
	private static MarginSpec length(int value) {
		return new MarginSpec() {
			public int getType() { return 0; }
			public boolean isAbsolute() { return true; }
			public int getValue(PropertyValue context) { return value; }
			public int evaluate(PropertyValue context) { return value; }
			public int getValue() { return value; }
			public int getIntValue() { return value; }
		};
	}

	@Test
	void contentStandsInItsLineByLeadingShiftAndEdges() {
		// The font's height is taken as ascender plus descender, and must be positive for the
		// leading arithmetic below.
		int font = FONT.getAscender() + FONT.getDescender();
		assertTrue(font > 0);
		// the leading of a 20pt line is split evenly above and below the font
		SegmentState line = new SegmentState(FONT, 20000, 0);
		assertEquals(20000, line.getExtent());
		// Half of the leading, (20000 - font) / 2, is added above the font's ascender.
		assertEquals(FONT.getAscender() + (20000 - font) / 2, line.getAscent());
		assertEquals(0, line.getOffset());
		assertEquals(0, line.getAlignmentMode());

		// a raised span stands above its parent's baseline; a nested one adds to it
		SegmentState raised = new SegmentState(FONT, 0, null, 12, length(3000), 12, line);
		SegmentState nested = new SegmentState(FONT, 0, length(1000), 12, null, 12, raised);
		assertEquals(3000, raised.getOffset());
		// The nested state's 1000 shift adds to its parent's 3000, giving 4000.
		assertEquals(4000, nested.getOffset());
		assertEquals(font, raised.getExtent());
		assertEquals(1, raised.getAlignmentMode());

		// edge-aligned content takes its place from the line once it is known
		SegmentState top = new SegmentState(FONT, 0, null, 14, null, 12, raised);
		SegmentState bottom = new SegmentState(FONT, 0, null, 4, null, 12, line);
		assertTrue(top.hasShift());
		line.setLineMetrics(30000, 22000);
		assertEquals(22000 - top.getAscent(), top.getOffset());
		assertEquals(22000 - (30000 - bottom.getDescent()), bottom.getOffset());
	}
}
