/*
 * A segment stored as a flat array of alternating x and y values, held exactly as passed. Visiting
 * calls the visitor's do__15.
 */
package com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.drawing.PointF;

/**
 * A polyline segment: its points as x, y pairs.
 */
public class Polyline extends GraphicElement {

	private final float[] points;

	public Polyline(float[] points) {
		this.points = points;
	}

	public float[] do__7() {
		return points;
	}

	/** The points of the polyline. */
	public List<PointF> getPoints() {
		List<PointF> result = new List<PointF>();
		// The i + 1 bound drops a trailing odd value: {1, 2, 3} gives only the point (1,2).
		for (int i = 0; i + 1 < points.length; i += 2) {
			result.addItem(new PointF(points[i], points[i + 1]));
		}
		return result;
	}

	@Override
	public void do__3(ElementVisitor visitor) {
		visitor.do__15(this);
	}
}
