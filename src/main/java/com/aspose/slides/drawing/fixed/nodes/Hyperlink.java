/*
 * Holds an immutable pair of a page rectangle and a target string; BoundsCalculator measures the
 * rectangle through addLink.
 */
package com.aspose.slides.drawing.fixed.nodes;

import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * A link area on the page and the destination it leads to.
 */
public class Hyperlink {
	private final RectangleF bounds;
	private final String target;

	public Hyperlink(RectangleF bounds, String target) {
		this.bounds = bounds;
		this.target = target;
	}

	public RectangleF getBounds() {
		return bounds;
	}

	public String getTarget() {
		return target;
	}
}
