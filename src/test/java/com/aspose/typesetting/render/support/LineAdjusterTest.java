/*
 * Tests that LineAdjuster.adjust reorders a line's inline areas by bidi level: runs at or above
 * each level are reversed, from the highest level down to the lowest odd one. Each area's width is
 * its 1-based position, so the order reads as a digit string.
 */
package com.aspose.typesetting.render.support;

import com.aspose.fop.area.LineArea;
import com.aspose.fop.area.inline.InlineArea;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class LineAdjusterTest {
	private static String order(LineArea line) {
		StringBuilder text = new StringBuilder();
		for (InlineArea area : line.getInlineAreas()) {
			text.append(area.getWidth());
		}
		return text.toString();
	}

	private static LineArea line(int lineLevel, int... levels) {
		LineArea line = new LineArea();
		line.setBidiLevel(lineLevel);
		for (int i = 0; i < levels.length; i++) {
			InlineArea area = new InlineArea();
			area.setWidth(i + 1);
			area.setBidiLevel(levels[i]);
			line.addInlineArea(area);
		}
		return line;
	}

	@Test
	void runsAreReversedFromTheHighestLevelDownToTheLowestOddOne() {
		// left-to-right text with a right-to-left run holding a number (level 2)
		LineArea mixed = line(0, 0, 1, 2, 2, 1, 0);
		LineAdjuster.adjust(mixed);
		// Levels 0 1 2 2 1 0: reversing level 2 gives 1 2 4 3 5 6, then reversing level 1 and up
		// gives 1 5 3 4 2 6.
		assertEquals("153426", order(mixed));

		// an even level alone on a left-to-right line is reversed twice: no change
		LineArea even = line(0, 0, 2, 2, 0);
		LineAdjuster.adjust(even);
		// Level 2 reverses 2 3 to 3 2, and level 1 reverses it back, since no odd level lies
		// below.
		assertEquals("1234", order(even));

		// areas without a level take the right-to-left line's
		LineArea rtl = line(1, -1, -1, 2);
		LineAdjuster.adjust(rtl);
		// The two unset areas take level 1 from the line. Level 2 reverses only area 3, and level
		// 1 then reverses all three: 3 2 1.
		assertEquals("321", order(rtl));
	}
}
