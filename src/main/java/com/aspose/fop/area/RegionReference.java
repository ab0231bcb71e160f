/*
 * Pairs the inherited block list with the fixed rectangle the region covers, given when the
 * reference is built.
 */
package com.aspose.fop.area;

import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * The reference area of a region: the blocks of its content and the rectangle it covers on the
 * page, in millipoints.
 */
public class RegionReference extends BlockParentArea {
	private final RectangleF viewArea;

	public RegionReference(RectangleF viewArea) {
		this.viewArea = viewArea;
	}

	public RectangleF getViewArea() {
		return viewArea;
	}
}
