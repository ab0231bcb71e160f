package com.aspose.slides.drawing.rendering.system;

import com.aspose.slides.ms.system.drawing.PointF;

/**
 * Cubic Bezier segments: each takes two control points and an end point from the list.
 */
public class PathStroke {
	private final PointF[] points;

	public PathStroke(PointF... points) {
		this.points = points;
	}

	public PointF[] getPoints() {
		return this.points;
	}
}
