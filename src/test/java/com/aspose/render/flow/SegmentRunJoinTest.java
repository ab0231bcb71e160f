/*
 * Checks how runs merge: a SegmentGroup paragraph absorbs a following group, but a SegmentBlock
 * ends it with a forced break. Once finish() has run, the group accepts nothing more.
 */
package com.aspose.render.flow;

import com.aspose.p7cce53cf.layout.BoxElement;
import com.aspose.p7cce53cf.layout.BreakElement;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.LayoutElement;
import com.aspose.slides.Collections.Generic.List;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SegmentRunJoinTest {
	private static List<LayoutElement> boxes(int count) {
		List<LayoutElement> list = new List<>();
		for (int i = 0; i < count; i++) {
			list.addItem(new BoxElement(1000, null, false));
		}
		return list;
	}

	@Test
	void runsJoinOnlyOpenRunsOfTheirKind() {
		SegmentGroup paragraph = new SegmentGroup();
		paragraph.addRange(boxes(2));
		SegmentGroup more = new SegmentGroup();
		more.addRange(boxes(1));
		// continuesWith returns true and appends the elements, so the count becomes 2 + 1 = 3.
		assertTrue(paragraph.continuesWith(more));
		assertEquals(3, paragraph.size());

		// a block can't continue a paragraph: the paragraph's last line ends with a forced break
		SegmentBlock block = new SegmentBlock(boxes(1));
		assertFalse(paragraph.continuesWith(block));
		// The refused join still changes the paragraph: its count grows from 3 to 4 by the forced
		// break, and finish() adds no second one.
		assertEquals(4, paragraph.size());
		assertTrue(paragraph.getLastItem().isForcedBreak());
		paragraph.finish();
		assertEquals(4, paragraph.size());
		assertFalse(paragraph.canJoin(more));

		// blocks join with the break between them unless they are kept together
		BreakElement between = new BreakElement(null, 0, new LayoutContext(0));
		assertTrue(block.join(new SegmentBlock(boxes(1)), false, between));
		assertEquals(3, block.size());
		assertEquals(between, block.get_Item(1));
		// Kept together, the next box is appended with no break, so the size grows by one, from 3
		// to 4.
		assertTrue(block.join(new SegmentBlock(boxes(1)), true, between));
		assertEquals(4, block.size());
	}
}
