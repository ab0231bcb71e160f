/*
 * A straight-line run of points, never fewer than the two given to the constructor.
 */
package com.aspose.slides.drawing.fixed.nodes;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.drawing.PointF;

/**
 * Straight lines through a run of points.
 */
public class PolylineSegment extends Node {
	private final List<PointF> points = new List<>();

	public PolylineSegment(PointF start, PointF end) {
		points.addItem(start);
		points.addItem(end);
	}

	/**
	 * Returns the live list, so callers such as addPolygon append points to it directly.
	 */
	public List<PointF> getPoints() {
		return points;
	}

	@Override
	public void accept(NodeVisitor visitor) {
	}
}
