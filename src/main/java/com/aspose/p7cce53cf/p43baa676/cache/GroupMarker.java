/*
 * A layout position that carries a flag for header versus footer and the list of that group's
 * layout items. Both are fixed at construction, and the list is kept as passed, not copied.
 */
package com.aspose.p7cce53cf.p43baa676.cache;

import com.aspose.fo.LayoutItem;
import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.layout.LayoutPosition;
import com.aspose.slides.Collections.Generic.List;

/**
 * The position of the box that stands for a table's header or footer, with the header's or
 * footer's own elements, which are laid out where the box is placed.
 */
public class GroupMarker extends LayoutPosition {
	public final boolean header;
	public final List<LayoutItem> members;

	public GroupMarker(LayoutManager layout, boolean header, List<LayoutItem> members) {
		super(layout);
		this.header = header;
		this.members = members;
	}
}
