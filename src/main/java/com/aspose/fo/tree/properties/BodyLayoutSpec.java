package com.aspose.fo.tree.properties;

import com.aspose.fo.properties.MarginSpec;

/**
 * The margins of a block: start and end are the left and right margins, verticalStart and
 * verticalEnd the top and bottom ones, and top and bottom the space before and after.
 */
public class BodyLayoutSpec {
	public final MarginSpec start;
	public final MarginSpec end;
	public final MarginSpec verticalStart;
	public final MarginSpec verticalEnd;
	public final SpaceProperty top;
	public final SpaceProperty bottom;

	public BodyLayoutSpec(MarginSpec start, MarginSpec end, MarginSpec verticalStart, MarginSpec verticalEnd,
			SpaceProperty top, SpaceProperty bottom) {
		this.start = start;
		this.end = end;
		this.verticalStart = verticalStart;
		this.verticalEnd = verticalEnd;
		this.top = top;
		this.bottom = bottom;
	}
}
