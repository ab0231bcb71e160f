package com.aspose.p7cce53cf.p43baa676.layout;

import com.aspose.render.flow.LayoutItem;
import com.aspose.render.flow.LayoutRule;
import com.aspose.slides.Collections.Generic.List;

/**
 * Lines from items of this type go straight into the parent's list and are not wrapped in a
 * SegmentBlock.
 */
public interface BreakableSegment extends LayoutItem
{
	List<com.aspose.render.Element> mergeSegments(List<com.aspose.render.Element> list);

	List<com.aspose.render.Element> trimSegments(List<com.aspose.render.Element> list, int count);

	String describe(LayoutRule rule);

	void attachRule(LayoutRule rule, RuleSpec spec);

	boolean canBreak(List<com.aspose.render.Element> list);

	boolean fitsWidth(List<com.aspose.render.Element> list, int limit);

	List<com.aspose.render.Element> splitRange(List<com.aspose.render.Element> list, int start, int end);
}
