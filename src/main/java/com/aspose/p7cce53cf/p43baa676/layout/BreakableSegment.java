/*
 * Declares what a layout manager must add when its output can be broken: merging, trimming and
 * splitting item lists, width and break checks, and attaching rule specs to positions.
 */
package com.aspose.p7cce53cf.p43baa676.layout;

import com.aspose.fo.LayoutItem;
import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.layout.LayoutPosition;
import com.aspose.slides.Collections.Generic.List;

public interface BreakableSegment extends LayoutManager
{
	List<LayoutItem> mergeSegments(List<LayoutItem> list);

	List<LayoutItem> trimSegments(List<LayoutItem> list, int count);

	String describe(LayoutPosition rule);

	void attachRule(LayoutPosition rule, RuleSpec spec);

	boolean canBreak(List<LayoutItem> list);

	boolean fitsWidth(List<LayoutItem> list, int limit);

	List<LayoutItem> splitRange(List<LayoutItem> list, int start, int end);
}
