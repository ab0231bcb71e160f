package com.aspose.fop.area.inline;

import com.aspose.fop.area.Area;

/**
 * A viewport in a line showing content such as an image.
 */
public class ViewportArea extends InlineArea {
	private final Area content;

	public ViewportArea(Area content) {
		this.content = content;
	}

	public Area getContent() {
		return content;
	}
}
