/*
 * Holds one static test that joins four checks with &&, so it stops at the first failure. The size
 * checks come before getLine(0), so a line with no items is never asked for its first item.
 */
package com.aspose.pa5e0ff62.curves;

import com.aspose.text.layout.JustifiedTextLine;
import com.aspose.text.layout.TextLayout;
import com.aspose.text.util.GeometryUtil;

/**
 * Tells whether two lines may stand in one block.
 */
class SpacingChecker
{
	/**
	 * The lines share a stretch of their widths, their fonts are alike, and nothing else of the
	 * layout lies between them.
	 */
	static boolean isCompatible(JustifiedTextLine first, JustifiedTextLine second, TextLayout layout)
	{
		return GeometryUtil.intersectsHorizontally(first, second)
			&& first.updateAverageSize() > 0 && second.updateAverageSize() > 0
			&& GroupingRules.isSameStyle(first.getLine(0), second.getLine(0))
			&& GroupingRules.isSafeToJoin(first, second, layout);
	}
}
