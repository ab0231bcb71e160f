/*
 * Holds only the image URL, fixed when built; size and traits come from Area.
 */
package com.aspose.fop.area.inline;

import com.aspose.fop.area.Area;

/**
 * An external image, by its URL.
 */
public class ImageArea extends Area {
	private final String url;

	public ImageArea(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
