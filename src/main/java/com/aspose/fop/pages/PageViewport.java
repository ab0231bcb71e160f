/*
 * Holds a laid-out page as the rectangle of its view area and the viewport of its body region.
 * When the region viewport is null, addPage draws nothing but still starts and ends the document.
 */
package com.aspose.fop.pages;

import com.aspose.fop.area.RegionViewport;
import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * A laid-out page: its size and the viewport of its body region, in millipoints.
 */
public class PageViewport {
	private final RectangleF viewArea;
	private final RegionViewport regionViewport;

	public PageViewport(RectangleF viewArea, RegionViewport regionViewport) {
		this.viewArea = viewArea;
		this.regionViewport = regionViewport;
	}

	public RectangleF getViewArea() {
		return viewArea;
	}

	public RegionViewport getRegionViewport() {
		return regionViewport;
	}
}
