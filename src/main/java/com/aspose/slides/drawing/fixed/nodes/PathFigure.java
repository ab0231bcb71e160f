/*
 * One figure of a path: a list of polyline segments and a closed flag, which the writer turns into
 * a trailing Z. addLine, addPolygon and addRectangle each add exactly one segment.
 */
package com.aspose.slides.drawing.fixed.nodes;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * One figure of a path: a run of segments, each starting where the one before ends.
 */
public class PathFigure extends Node {
	private final List<PolylineSegment> segments = new List<>();
	private boolean closed;

	public void addSegment(PolylineSegment segment) {
		segments.addItem(segment);
	}

	public PolylineSegment getSegment(int index) {
		return segments.get_Item(index);
	}

	public int getSegmentCount() {
		return segments.size();
	}

	public void addLine(PointF start, PointF end) {
		addSegment(new PolylineSegment(start, end));
	}

	/**
	 * Needs at least two points, because the first two seed the segment; the rest are appended in
	 * order, so four corners give one segment of four points.
	 */
	public void addPolygon(PointF[] points) {
		PolylineSegment segment = new PolylineSegment(points[0], points[1]);
		for (int i = 2; i < points.length; i++) {
			segment.getPoints().addItem(points[i]);
		}
		addSegment(segment);
	}

	public void addRectangle(RectangleF rect) {
		// Does not close the figure; call setClosed to get a Z.
		addPolygon(rect.toPoints());
	}

	public boolean isClosed() {
		return closed;
	}

	public void setClosed(boolean closed) {
		this.closed = closed;
	}

	/**
	 * Does nothing; the writer reaches figures through Path's getters, not through the visitor.
	 */
	@Override
	public void accept(NodeVisitor visitor) {
	}
}
