package com.aspose.fop.area.inline;

import com.aspose.fop.area.Area;
import com.aspose.slides.ms.system.drawing.Rectangle;

/**
 * A viewport in a line showing content such as an image: where the content stands in the
 * viewport, and whether what overflows the viewport is clipped.
 */
public class ViewportArea extends InlineArea {
	private final Area content;
	private Rectangle contentPosition;
	private boolean clip;

	public ViewportArea(Area content) {
		this.content = content;
	}

	public ViewportArea(Area content, int bidiLevel) {
		this(content);
		setBidiLevel(bidiLevel);
	}

	public Area getContent() {
		return content;
	}

	public void setEnd(int bpd) {
		setHeight(bpd);
	}

	/**
	 * The content's rectangle against the viewport's start and before edges, in millipoints.
	 */
	public Rectangle getContentPosition() {
		return contentPosition;
	}

	public void setMetrics(Rectangle contentPosition) {
		this.contentPosition = contentPosition;
	}

	public boolean hasClip() {
		return clip;
	}

	public void setClip(boolean clip) {
		this.clip = clip;
	}
}
