/*
 * Wraps one region reference, fixed when the viewport is built.
 */
package com.aspose.fop.area;

/**
 * The viewport of a region on the page, holding the region's reference area.
 */
public class RegionViewport extends Area {
	private final RegionReference region;

	public RegionViewport(RegionReference region) {
		this.region = region;
	}

	public RegionReference getRegion() {
		return region;
	}
}
