/*
 * Converts an arc from endpoint form to center form. It rotates the endpoint midpoint difference
 * into the ellipse's frame, finds the center and the start and sweep angles, and then splits the
 * sweep into equal pieces of at most 90 degrees. Each piece becomes one BezierSegment added to the
 * figure. point maps unit-circle coordinates back through the radii, the rotation and the center.
 */
package com.aspose.svg.render;

import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.BezierSegment;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathFigure;

/**
 * Turns an elliptical arc of SVG path data into cubic curves, at most a quarter turn each.
 */
final class ArcConverter
{
	private ArcConverter()
	{
	}

	/**
	 * Adds the arc from start to end with the radii and x-axis rotation (degrees) to the figure.
	 * Radii too small to reach the end are scaled up; a zero radius gives a straight line.
	 */
	static void addArc(PointF start, PointF end, SizeF radii, float rotation, boolean largeArc, boolean sweep, PathFigure figure)
	{
		double x1 = start.getX();
		double y1 = start.getY();
		double x2 = end.getX();
		double y2 = end.getY();
		// Coincident endpoints add nothing to the figure.
		if (x1 == x2 && y1 == y2)
		{
			return;
		}
		// Negative radii are used as their absolute values.
		double rx = Math.abs(radii.getWidth());
		double ry = Math.abs(radii.getHeight());
		if (rx == 0 || ry == 0)
		{
			figure.addLine(start, end);
			return;
		}
		double phi = Math.toRadians(rotation);
		double cos = Math.cos(phi);
		double sin = Math.sin(phi);
		double dx = (x1 - x2) / 2;
		double dy = (y1 - y2) / 2;
		// Half the start-to-end difference is rotated by minus the x-axis rotation into the
		// ellipse's frame.
		double x1p = cos * dx + sin * dy;
		double y1p = -sin * dx + cos * dy;
		// lambda above 1 means the ellipse cannot reach both endpoints; scaling both radii by
		// sqrt(lambda) makes it just big enough. From (0,0) to (10,0) with radii 1, x1p = -5 and
		// lambda = 25, so the radii become 5 and the center is the midpoint.
		double lambda = x1p * x1p / (rx * rx) + y1p * y1p / (ry * ry);
		if (lambda > 1)
		{
			rx *= Math.sqrt(lambda);
			ry *= Math.sqrt(lambda);
		}
		double numerator = rx * rx * ry * ry - rx * rx * y1p * y1p - ry * ry * x1p * x1p;
		double denominator = rx * rx * y1p * y1p + ry * ry * x1p * x1p;
		// Taking max with 0 keeps a slightly negative ratio after scaling from producing NaN. The
		// sign picks one of the two possible centers, flipping when largeArc equals sweep.
		double factor = Math.sqrt(Math.max(0, numerator / denominator)) * (largeArc == sweep ? -1 : 1);
		double cxp = factor * rx * y1p / ry;
		double cyp = -factor * ry * x1p / rx;
		double cx = cos * cxp - sin * cyp + (x1 + x2) / 2;
		double cy = sin * cxp + cos * cyp + (y1 + y2) / 2;
		// Angles are measured on the unit circle after dividing by the radii.
		double theta = Math.atan2((y1p - cyp) / ry, (x1p - cxp) / rx);
		double delta = Math.atan2((-y1p - cyp) / ry, (-x1p - cxp) / rx) - theta;
		// sweep selects the positive angle direction, so delta is moved into (0, 2π) or (-2π, 0)
		// to match it.
		if (sweep && delta < 0)
		{
			delta += 2 * Math.PI;
		}
		else if (!sweep && delta > 0)
		{
			delta -= 2 * Math.PI;
		}
		// The epsilon keeps an exact quarter turn from rounding up to two pieces: π/2 gives 1
		// piece and π gives 2.
		int count = (int)Math.ceil(Math.abs(delta) / (Math.PI / 2) - 1e-9);
		double step = delta / count;
		// Control handles on the unit circle sit at distance 4/3·tan(step/4); for a quarter turn
		// this is about 0.5523.
		double k = 4.0 / 3.0 * Math.tan(step / 4);
		PointF from = start;
		for (int i = 0; i < count; i++)
		{
			double a1 = theta + i * step;
			double a2 = a1 + step;
			PointF control1 = point(cx, cy, rx, ry, cos, sin, Math.cos(a1) - k * Math.sin(a1), Math.sin(a1) + k * Math.cos(a1));
			PointF control2 = point(cx, cy, rx, ry, cos, sin, Math.cos(a2) + k * Math.sin(a2), Math.sin(a2) - k * Math.cos(a2));
			// The last piece ends exactly at end, so rounding cannot leave a gap before the next
			// segment.
			PointF to = i == count - 1 ? end : point(cx, cy, rx, ry, cos, sin, Math.cos(a2), Math.sin(a2));
			figure.addSegment(new BezierSegment(from, control1, control2, to));
			from = to;
		}
	}

	private static PointF point(double cx, double cy, double rx, double ry, double cos, double sin, double unitX, double unitY)
	{
		double x = rx * unitX;
		double y = ry * unitY;
		// Scales by the radii, rotates by the x-axis rotation, then moves to the center.
		return new PointF((float)(cos * x - sin * y + cx), (float)(sin * x + cos * y + cy));
	}
}
