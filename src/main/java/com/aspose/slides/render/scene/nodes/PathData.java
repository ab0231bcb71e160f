package com.aspose.slides.render.scene.nodes;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.drawing.PointF;

/**
 * The straight segments of a path, as pairs of start and end points.
 */
public class PathData {

	private final List<PointF> points = new List<PointF>();

	public void addLine(PointF start, PointF end) {
		points.addItem(start.copy());
		points.addItem(end.copy());
	}

	public List<PointF> getPoints() {
		return points;
	}
}
