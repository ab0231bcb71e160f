/*
 * A Path2D.Float using the even-odd winding rule, which adds point extraction, Matrix transforms
 * and an ellipse helper. Coordinates live in the inherited path.
 */
package com.aspose.slides.ms.system.drawing.drawing2d;

import com.aspose.slides.ms.system.drawing.PointF;

import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.util.ArrayList;

/**
 * A sequence of figures made of lines and curves; filled with the alternate (even-odd) rule.
 */
public class GraphicsPath extends Path2D.Float {

	public GraphicsPath() {
		super(WIND_EVEN_ODD);
	}

	/**
	 * Returns a new array; changing it leaves the path unchanged.
	 */
	public PointF[] getPathPoints() {
		ArrayList<PointF> points = new ArrayList<PointF>();
		float[] coords = new float[6];
		for (PathIterator it = getPathIterator(null); !it.isDone(); it.next()) {
			int count;
			switch (it.currentSegment(coords)) {
				case PathIterator.SEG_MOVETO:
				case PathIterator.SEG_LINETO:
					// Each segment adds its coordinate pairs: one for a move or line, two for a
					// quadratic, three for a cubic and none for a close. A move, three lines and a
					// close therefore give 4 points.
					count = 1;
					break;
				case PathIterator.SEG_QUADTO:
					count = 2;
					break;
				case PathIterator.SEG_CUBICTO:
					count = 3;
					break;
				default:
					count = 0;
					break;
			}
			for (int i = 0; i < count; i++) {
				points.add(new PointF(coords[2 * i], coords[2 * i + 1]));
			}
		}
		return points.toArray(new PointF[0]);
	}

	public int getPointCount() {
		// Rebuilds the whole array on every call.
		return getPathPoints().length;
	}

	public void transform(Matrix matrix) {
		transform(matrix.toAffineTransform());
	}

	/**
	 * Adds an ellipse, as a new closed figure, inscribed in the given rectangle.
	 */
	public void do__18(float x, float y, float width, float height) {
		// Passing false starts a new subpath instead of joining the ellipse to the previous one.
		append(new Ellipse2D.Float(x, y, width, height), false);
	}
}
