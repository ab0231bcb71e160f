/*
 * Pairs a link action with the page rectangle that triggers it. Both are fixed at construction and
 * exposed through getters.
 */
package com.aspose.fop.render.links;

import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * The area of a page that follows a link action.
 */
public class LinkArea {
	private final LinkAction action;
	private final RectangleF bounds;

	public LinkArea(LinkAction action, RectangleF bounds) {
		this.action = action;
		this.bounds = bounds;
	}

	public LinkAction getAction() {
		return action;
	}

	public RectangleF getBounds() {
		return bounds;
	}
}
