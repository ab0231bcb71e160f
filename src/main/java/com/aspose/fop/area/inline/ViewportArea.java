/*
 * Holds what a viewport in a line draws, whether to clip to the viewport, and where the content
 * sits in it; the renderer reads these through the getters. setMetrics, for__3, if__8 and do__20
 * forward to the setters, so every write goes through setContent, setClip or setContentPosition.
 */
package com.aspose.fop.area.inline;

import com.aspose.fop.area.Area;
import com.aspose.slides.ms.system.drawing.Rectangle;
import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * A viewport in a line showing content such as an image, clipped to the viewport when asked; the
 * content position places the content in the viewport.
 */
public class ViewportArea extends InlineArea {
	private Area content;
	private boolean clip;
	private RectangleF contentPosition;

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

	public void setContent(Area content) {
		this.content = content;
	}

	public boolean getClip() {
		return clip;
	}

	public void setClip(boolean clip) {
		this.clip = clip;
	}

	/**
	 * The content's rectangle against the viewport's start and before edges, in millipoints.
	 */
	public RectangleF getContentPosition() {
		return contentPosition;
	}

	public void setContentPosition(RectangleF contentPosition) {
		this.contentPosition = contentPosition;
	}

	public void setMetrics(Rectangle contentPosition) {
		// Copies the integer rectangle into a float one, keeping the four values as they are with
		// no rescaling.
		setContentPosition(new RectangleF(contentPosition.getX(), contentPosition.getY(), contentPosition.getWidth(), contentPosition.getHeight()));
	}

	public void for__3(Area content) {
		setContent(content);
	}

	public void if__8(boolean clip) {
		setClip(clip);
	}

	public void do__20(RectangleF contentPosition) {
		setContentPosition(contentPosition);
	}
}
