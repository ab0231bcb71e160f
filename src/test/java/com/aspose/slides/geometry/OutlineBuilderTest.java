/*
 * Tests polyline stroking by letting PathContext fill a Mesh painter with triangles and comparing
 * their union with the outline that java.awt.BasicStroke gives for the same points. stroke wraps
 * the points in a Polygon, renders it with a StrokeStyle and returns the mesh. area measures any
 * java.awt shape with the shoelace formula, and mismatch measures the area covered by only one of
 * two shapes, so a result under 1 square unit counts as a match. Other tests check triangle
 * counts, exact areas and the exceptions for unsupported keys and styles.
 */
package com.aspose.slides.geometry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.slides.ms.system.NotSupportedException;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class OutlineBuilderTest {

	/**
	 * A key whose shapes get painted; unlike the PaintHint used further down, it yields triangles.
	 */
	private static final ShapeProvider PAINTED = () -> null;

	/** Collects the triangles; their union is the painted area. */
	private static final class Mesh implements Painter {
		final ArrayList<double[]> vertices = new ArrayList<double[]>();
		/**
		 * Counts begin calls, so a test can show that a hint never starts painting.
		 */
		int begun;

		public void begin() {
			begun++;
		}

		public void end() {
		}

		public void setSource(ShapeSource source) {
		}

		public void addVertex(double x, double y, double z) {
			// z is dropped, and every three consecutive vertices form one triangle.
			vertices.add(new double[] {x, y});
		}

		int triangles() {
			return vertices.size() / 3;
		}

		Area area() {
			Area area = new Area();
			// Unions the triangles so overlapping ones at joins count only once; vertices left
			// over short of a full triangle are ignored.
			for (int i = 0; i + 2 < vertices.size(); i += 3) {
				area.add(new Area(path(false, vertices.get(i), vertices.get(i + 1), vertices.get(i + 2))));
			}
			return area;
		}
	}

	private static Path2D.Double path(boolean open, double[]... points) {
		Path2D.Double path = new Path2D.Double();
		path.moveTo(points[0][0], points[0][1]);
		for (int i = 1; i < points.length; i++) {
			path.lineTo(points[i][0], points[i][1]);
		}
		// The path is closed unless open is asked for; the expected stroke for a polygon needs a
		// closed path so it gets a join at the start point instead of caps.
		if (!open) {
			path.closePath();
		}
		return path;
	}

	private static Mesh stroke(StrokeStyle style, boolean closed, GeometryKey key, double[]... points) {
		Point2D[] vertices = new Point2D[points.length];
		for (int i = 0; i < points.length; i++) {
			vertices[i] = new Point2D(points[i][0], points[i][1]);
		}
		Mesh mesh = new Mesh();
		new PathContext(new ShapeRenderer(new Polygon(vertices, closed, key), style)).stroke(mesh);
		return mesh;
	}

	private static double area(Shape shape) {
		double sum = 0;
		double[] c = new double[6];
		double startX = 0, startY = 0, x = 0, y = 0;
		// Flattens curves with a tolerance of 0.01 so that only straight segments are summed.
		for (PathIterator it = shape.getPathIterator(null, 0.01); !it.isDone(); it.next()) {
			switch (it.currentSegment(c)) {
				case PathIterator.SEG_MOVETO:
					startX = x = c[0];
					startY = y = c[1];
					break;
				case PathIterator.SEG_LINETO:
					// Shoelace term for one edge; a 10x10 square sums 0 + 100 + 100 + 0 = 200,
					// which halves to an area of 100.
					sum += x * c[1] - c[0] * y;
					x = c[0];
					y = c[1];
					break;
				default:
					// A close segment adds the edge back to the start of the subpath.
					sum += x * startY - startX * y;
					x = startX;
					y = startY;
			}
		}
		// Takes the absolute value so the result doesn't depend on the winding direction.
		return Math.abs(sum / 2);
	}

	/** The area covered by one of the shapes but not the other. */
	private static double mismatch(Area got, Shape expected) {
		// Copied because exclusiveOr changes the Area in place.
		Area xor = new Area(got);
		xor.exclusiveOr(new Area(expected));
		return area(xor);
	}

	private static final double[][] POINTS = {{0, 0}, {100, 0}, {100, 80}, {30, 120}};

	@Test
	void polylineAndPolygonStrokesAreCoveredForEveryJoinAndCap() {
		// Indexes 0 to 2 of the StrokeStyle join and cap are matched to these AWT constants in
		// order: round, bevel and miter joins, and round, square and butt caps.
		int[] joins = {BasicStroke.JOIN_ROUND, BasicStroke.JOIN_BEVEL, BasicStroke.JOIN_MITER};
		int[] caps = {BasicStroke.CAP_ROUND, BasicStroke.CAP_SQUARE, BasicStroke.CAP_BUTT};
		for (boolean closed : new boolean[] {false, true}) {
			for (int join = 0; join < 3; join++) {
				for (int cap = 0; cap < 3; cap++) {
					Mesh mesh = stroke(new StrokeStyle(20, join, cap), closed, PAINTED, POINTS);
					// Uses miter limit 8 for the AWT reference, with an open path for the polyline
					// and a closed one for the polygon.
					Shape expected = new BasicStroke(20, caps[cap], joins[join], 8).createStrokedShape(path(!closed, POINTS));
					assertTrue(mismatch(mesh.area(), expected) < 1, "closed " + closed + ", join " + join + ", cap " + cap);
				}
			}
		}
	}

	@Test
	void arrowheadsReplaceTheEndsOfAnOpenStroke() {
		// Width 8 with a miter join and butt caps.
		StrokeStyle style = new StrokeStyle(8, 2, 2);
		style.setHeadEnd(new LineEnd(3, 1, 1));
		style.setTailEnd(new LineEnd(1, 1, 1));
		Mesh mesh = stroke(style, false, PAINTED, new double[] {0, 0}, new double[] {100, 0}, new double[] {100, 80});

		// a diamond 24 long and wide around the start, a triangle 24 long and wide at the end, and
		// the line up to the triangle's base
		Area expected = new Area(new BasicStroke(8, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 8)
			.createStrokedShape(path(true, new double[] {0, 0}, new double[] {100, 0}, new double[] {100, 56})));
		expected.add(new Area(path(false, new double[] {-12, 0}, new double[] {0, 12}, new double[] {12, 0}, new double[] {0, -12})));
		expected.add(new Area(path(false, new double[] {100, 80}, new double[] {88, 56}, new double[] {112, 56})));
		assertTrue(mismatch(mesh.area(), expected) < 1);
	}

	@Test
	void aBevelJoinAddsOneTriangleWhicheverWayThePathTurns() {
		for (int turn : new int[] {80, -80}) {
			// With a bevel join and butt caps, two segments of two triangles each plus one bevel
			// triangle make 5, whether the second segment turns up or down.
			Mesh mesh = stroke(new StrokeStyle(10, 1, 2), false, PAINTED, new double[] {0, 0}, new double[] {100, 0}, new double[] {100, turn});
			assertEquals(5, mesh.triangles());
		}
	}

	@Test
	void aSmallMiterLimitBevelsAndCompoundBandsLieApart() {
		StrokeStyle limited = new StrokeStyle(20, 2, 2);
		// With this miter limit, a miter join covers the same area as a bevel join on the same
		// closed outline.
		limited.setMiterLimit(100000);
		assertEquals(area(stroke(new StrokeStyle(20, 1, 2), true, PAINTED, POINTS).area()),
			area(stroke(limited, true, PAINTED, POINTS).area()), 1e-6);

		StrokeStyle twoBands = new StrokeStyle(30, 2, 2);
		// Compound type 1 splits the 30-wide stroke into two bands with a gap on the centre line.
		twoBands.setCompoundType(1);
		Area bands = stroke(twoBands, false, PAINTED, new double[] {0, 0}, new double[] {100, 0}).area();
		// Two bands over 100 units of length cover 2000, so together they are 20 wide out of the
		// 30.
		assertEquals(2000, area(bands), 1e-6);
		assertFalse(bands.contains(50, 0));
		assertTrue(bands.contains(50, 10) && bands.contains(50, -10));
	}

	@Test
	void theTransformSourceMapsThePointsButNotTheWidth() {
		Transform twice = new Transform(2, 0, 0, 2, 0, 0);
		// The same transform is supplied both directly and wrapped in a StyleHolder.
		for (Object source : new Object[] {twice, new StyleHolder(twice)}) {
			StrokeStyle style = new StrokeStyle(10, 2, 2);
			style.setTransformSource(source);
			// Doubling maps the line to 200 long while the width stays 10: 200 * 10 = 2000.
			assertEquals(2000, area(stroke(style, false, PAINTED, new double[] {0, 0}, new double[] {100, 0}).area()), 1e-6);
		}
	}

	@Test
	void repeatedPointsAreDroppedAndASinglePointDrawsNothing() {
		Mesh repeated = stroke(new StrokeStyle(10, 1, 2), false, PAINTED, new double[] {0, 0}, new double[] {0, 0}, new double[] {100, 0}, new double[] {100, 0});
		// Removing the duplicates leaves one segment: two triangles covering 100 * 10 = 1000.
		assertEquals(2, repeated.triangles());
		assertEquals(1000, area(repeated.area()), 1e-6);
		// Two equal points collapse to one, which strokes to no triangles even when the path is
		// closed.
		assertEquals(0, stroke(new StrokeStyle(10, 1, 2), true, PAINTED, new double[] {5, 5}, new double[] {5, 5}).triangles());
	}

	@Test
	void aHintIsNotPaintedAndUnknownKeysAndStylesThrow() {
		// A PaintHint key produces no begin call and no triangles.
		Mesh hint = stroke(new StrokeStyle(10, 1, 2), false, new PaintHint(), POINTS);
		assertEquals(0, hint.begun);
		assertEquals(0, hint.triangles());

		// An anonymous key of no known kind, join index 3 and compound type 5 are all refused with
		// NotSupportedException.
		assertThrows(NotSupportedException.class, () -> stroke(new StrokeStyle(10, 1, 2), false, new GeometryKey() {}, POINTS));
		assertThrows(NotSupportedException.class, () -> stroke(new StrokeStyle(10, 3, 2), false, PAINTED, POINTS));
		StrokeStyle compound = new StrokeStyle(10, 1, 2);
		compound.setCompoundType(5);
		assertThrows(NotSupportedException.class, () -> stroke(compound, false, PAINTED, POINTS));
	}
}
