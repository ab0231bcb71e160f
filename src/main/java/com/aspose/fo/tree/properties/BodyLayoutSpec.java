/*
 * Bundles the ten margin, space, size and indent values of a block into one holder that cannot be
 * changed after construction. All fields are public and final and set only in the constructor, in
 * the order of its parameters, so callers must pass them in exactly that order. top and bottom are
 * SpaceProperty; the rest are MarginSpec. BlockLevelNode reads top to get space-before.
 */
package com.aspose.fo.tree.properties;

import com.aspose.fo.properties.MarginSpec;

/**
 * The margins of a block: start and end are the left and right margins, verticalStart and
 * verticalEnd the top and bottom ones, top and bottom the space before and after; and the width
 * and height; leading and trailing are the start-indent and end-indent.
 */
public class BodyLayoutSpec {
	public final MarginSpec start;
	public final MarginSpec end;
	public final MarginSpec verticalStart;
	public final MarginSpec verticalEnd;
	public final SpaceProperty top;
	public final SpaceProperty bottom;
	public final MarginSpec width;
	public final MarginSpec height;
	public final MarginSpec leading;
	public final MarginSpec trailing;

	public BodyLayoutSpec(MarginSpec start, MarginSpec end, MarginSpec verticalStart, MarginSpec verticalEnd,
			SpaceProperty top, SpaceProperty bottom, MarginSpec width, MarginSpec height, MarginSpec leading, MarginSpec trailing) {
		this.start = start;
		this.end = end;
		this.verticalStart = verticalStart;
		this.verticalEnd = verticalEnd;
		this.top = top;
		this.bottom = bottom;
		this.width = width;
		this.height = height;
		this.leading = leading;
		this.trailing = trailing;
	}
}
