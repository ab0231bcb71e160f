/*
 * Keeps the varargs array as given, with one straight segment to each point in turn.
 */
package com.aspose.slides.drawing.rendering.system;

import com.aspose.slides.ms.system.drawing.PointF;

/**
 * Straight segments through the given points.
 */
public class PathLine {
	private final PointF[] points;

	public PathLine(PointF... points) {
		this.points = points;
	}

	public PointF[] getPoints() {
		return this.points;
	}
}
