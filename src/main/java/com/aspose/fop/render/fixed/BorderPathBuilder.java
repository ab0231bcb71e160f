/*
 * Approximates a box's rounded outline as four open figures, one per side. Each figure is a
 * straight run followed by a quarter arc for the corner that closes the side. Every public method
 * passes the box edges, the radii of the two corners touching its side and a start angle to the
 * shared side helper. Each arc ends exactly where the next side's straight run starts, so top,
 * right, bottom and left join without gaps.
 */
package com.aspose.fop.render.fixed;

import com.aspose.slides.drawing.fixed.nodes.PathFigure;
import com.aspose.slides.drawing.fixed.nodes.PolylineSegment;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * Builds the sides of a box with rounded corners. Each side runs clockwise from the end of the
 * corner before it to the end of its closing corner, so the four sides in order make the whole
 * outline. A radius gives the corner's horizontal (X) and vertical (Y) extent.
 */
public class BorderPathBuilder {
	/**
	 * Each corner arc is cut into this many chords of π/16 radians; a larger value gives smoother
	 * corners at the cost of more points.
	 */
	private static final int ARC_STEPS = 8;

	private static PathFigure side(PointF start, PointF lineEnd, float cx, float cy, PointF radius, double angle) {
		PolylineSegment segment = new PolylineSegment(start, lineEnd);
		for (int i = 1; i <= ARC_STEPS; i++) {
			// i starts at 1 because the point for i = 0 equals lineEnd, which the segment already
			// holds. Example for topSide with right 100, top 0 and radius (10, 10): the centre is
			// (90, 10), and i = 8 gives angle 0 and the point (100, 10), which is where rightSide
			// starts.
			double a = angle + Math.PI / 2 * i / ARC_STEPS;
			segment.getPoints().addItem(new PointF((float)(cx + radius.getX() * Math.cos(a)),
				(float)(cy + radius.getY() * Math.sin(a))));
		}
		PathFigure figure = new PathFigure();
		figure.addSegment(segment);
		return figure;
	}

	public PathFigure topSide(RectangleF box, PointF topLeft, PointF topRight) {
		return side(new PointF(box.getLeft() + topLeft.getX(), box.getTop()),
			new PointF(box.getRight() - topRight.getX(), box.getTop()),
			box.getRight() - topRight.getX(), box.getTop() + topRight.getY(), topRight, -Math.PI / 2);
	}

	public PathFigure rightSide(RectangleF box, PointF topRight, PointF bottomRight) {
		return side(new PointF(box.getRight(), box.getTop() + topRight.getY()),
			new PointF(box.getRight(), box.getBottom() - bottomRight.getY()),
			box.getRight() - bottomRight.getX(), box.getBottom() - bottomRight.getY(), bottomRight, 0);
	}

	public PathFigure bottomSide(RectangleF box, PointF bottomRight, PointF bottomLeft) {
		return side(new PointF(box.getRight() - bottomRight.getX(), box.getBottom()),
			new PointF(box.getLeft() + bottomLeft.getX(), box.getBottom()),
			box.getLeft() + bottomLeft.getX(), box.getBottom() - bottomLeft.getY(), bottomLeft, Math.PI / 2);
	}

	public PathFigure leftSide(RectangleF box, PointF bottomLeft, PointF topLeft) {
		return side(new PointF(box.getLeft(), box.getBottom() - bottomLeft.getY()),
			new PointF(box.getLeft(), box.getTop() + topLeft.getY()),
			box.getLeft() + topLeft.getX(), box.getTop() + topLeft.getY(), topLeft, Math.PI);
	}
}
