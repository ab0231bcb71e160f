/*
 * OutlineWriter.combine sets these public fields after construction, and only for breaks of a body
 * group; the header list stays unset when isColumnFirst is true.
 */
package com.aspose.p7cce53cf.p43baa676.cache;

import com.aspose.fo.LayoutItem;
import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.layout.LayoutPosition;
import com.aspose.slides.Collections.Generic.List;

/**
 * The position of a break inside a table body: the header and footer elements to repeat on either
 * side of the break when it is taken, each null when none is repeated.
 */
public class RangeMarker extends LayoutPosition {
	public List<LayoutItem> headerItems;
	public List<LayoutItem> footerItems;

	public RangeMarker(LayoutManager layout) {
		super(layout);
	}
}
