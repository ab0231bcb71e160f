/*
 * Drives ShapeConverter and LengthParser directly on hand-built SvgElement nodes and checks the
 * outlines they produce point by point. Basic shapes come back as PathFigure or PathShape objects
 * whose Polyline and BezierSegment children expose coordinates through do__7; path commands go one
 * OutlineWriter at a time into applyCommand together with the previous command and the current
 * point; and length strings are parsed with units, percentages and em sizes. The converter shares
 * the same LengthParser instance as the tests, so view box sizes set on lengths steer the
 * converter's percentages; JUnit makes a fresh test instance per method by default, so those
 * settings do not carry between tests.
 */
package com.aspose.svg.render;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.BezierSegment;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathFigure;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Polyline;
import com.aspose.svg.dom.SvgElement;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ShapeConverterTest {

	private final LengthParser lengths = new LengthParser();
	private final ShapeConverter converter = new ShapeConverter(lengths, new ImageStreamReader(lengths));

	/**
	 * Takes attribute names and values in alternating order; an odd count would index past the
	 * array. The element has no parent.
	 */
	private static SvgElement element(String name, String... attributes) {
		Hashtable table = new Hashtable();
		for (int i = 0; i < attributes.length; i += 2) {
			table.addItem(attributes[i], attributes[i + 1]);
		}
		return new SvgElement(name, table, null);
	}

	private static void assertPoint(float x, float y, PointF point) {
		assertEquals(x, point.getX(), 1e-3);
		assertEquals(y, point.getY(), 1e-3);
	}

	@Test
	void rectBecomesClosedOutlineMovedByItsTransform() {
		// Sets the reference for percentage heights, so height 50% becomes 50, while width 1in
		// becomes 96.
		lengths.setViewBoxHeight(100);
		PathFigure figure = converter.convertRect(element("rect", "x", "10", "y", "20", "width", "1in", "height", "50%",
				"transform", "translate(5) scale(2)"), new SizeF(0, 0), true);
		assertTrue(figure.isClosed());
		assertEquals(1, figure.getChildCount());
		float[] points = ((Polyline) figure.getChild(0)).do__7();
		// The transform is baked into the points, scale first and then translate: x 10 becomes
		// 2*10+5 = 25, the right edge 10+96 = 106 becomes 217, y 20 becomes 40 and the bottom 70
		// becomes 140.
		assertArrayEquals(new float[] {25, 40, 217, 40, 217, 140, 25, 140}, points, 1e-3f);
	}

	@Test
	void missingRectSizeGivesEmptyFigure() {
		// There is no height attribute, so the rect produces no segments at all.
		assertEquals(0, converter.convertRect(element("rect", "x", "0", "y", "0", "width", "5"), new SizeF(0, 0), true).getChildCount());
	}

	@Test
	void roundedRectHasCurvedCornersInsideTheRect() {
		PathFigure figure = converter.convertRect(element("rect", "x", "0", "y", "0", "width", "100", "height", "60",
				"rx", "20", "ry", "20"), new SizeF(0, 0), true);
		int curves = 0;
		for (int i = 0; i < figure.getChildCount(); i++) {
			if (figure.getChild(i) instanceof BezierSegment) {
				PointF[] points = ((BezierSegment) figure.getChild(i)).do__7();
				curves++;
				for (PointF point : points) {
					assertTrue(point.getX() >= 0 && point.getX() <= 100 && point.getY() >= 0 && point.getY() <= 60);
				}
			}
		}
		// Eight curves, with every control point inside the 100 by 60 rect, so the rounding never
		// bulges past the edges.
		assertEquals(8, curves);
		assertTrue(figure.isClosed());
	}

	@Test
	void circleAndStyledEllipseAreFourQuarterCurves() {
		PathFigure circle = converter.convertCircle(element("circle", "cx", "50", "cy", "40", "r", "10"), true, new SizeF(0, 0));
		assertEquals(4, circle.getChildCount());
		// The first quarter runs from (cx+r, cy) = (60,40) to (cx, cy+r) = (50,50), and the last
		// quarter returns to (60,40).
		assertPoint(60, 40, ((BezierSegment) circle.getChild(0)).do__7()[0]);
		assertPoint(50, 50, ((BezierSegment) circle.getChild(0)).do__7()[3]);
		assertPoint(60, 40, ((BezierSegment) circle.getChild(3)).do__7()[3]);
		PointF control = ((BezierSegment) circle.getChild(0)).do__7()[1];
		// The control point sits 0.5523 radii from the start, the usual factor for approximating a
		// quarter circle with one cubic.
		assertEquals(40 + 10 * 0.5523f, control.getY(), 1e-3);

		PathFigure ellipse = converter.convertEllipse(element("ellipse", "cx", "50", "cy", "40", "rx", "1", "ry", "1",
				"style", "rx: 20; ry:10"), new SizeF(0, 0));
		assertPoint(70, 40, ((BezierSegment) ellipse.getChild(0)).do__7()[0]);
		assertPoint(50, 50, ((BezierSegment) ellipse.getChild(0)).do__7()[3]);
	}

	@Test
	void polygonRepeatsItsFirstPointAndKeepsItsTransform() {
		PathShape shape = converter.convertPolyline(element("polygon", "points", "0,0 10,0 10,10", "transform", "rotate(90 10 10)"),
				new SizeF(0, 0), true);
		PathFigure figure = (PathFigure) shape.getChild(0);
		// A polygon's point list is closed by repeating the first point, and the transform stays
		// on the shape instead of being applied to the points.
		assertArrayEquals(new float[] {0, 0, 10, 0, 10, 10, 0, 0}, ((Polyline) figure.getChild(0)).do__7());
		Matrix transform = shape.getTransform();
		// Rotating 90 degrees about (10,10) sends (0,0) to (20,0) and leaves the centre fixed.
		assertPoint(20, 0, transform.transformPoint(new PointF(0, 0)));
		assertPoint(10, 10, transform.transformPoint(new PointF(10, 10)));
		// Commas and spaces both separate values; with false as the third argument the first point
		// is not repeated.
		assertArrayEquals(new float[] {0, 0, 10, 0}, converter.parsePoints(new SizeF(0, 0),
				element("polyline", "points", "0 0, 10 0"), false, true));
	}

	/**
	 * Wraps a command type code and its arguments, keyed 0, 1, 2 and so on, into an OutlineWriter.
	 */
	private static OutlineWriter command(int type, float... values) {
		Dictionary<Integer, Float> arguments = new Dictionary<Integer, Float>();
		for (int i = 0; i < values.length; i++) {
			arguments.addItem(i, values[i]);
		}
		return new OutlineWriter(type, arguments);
	}

	@Test
	void pathCurvesAreRelativeSmoothAndQuadratic() {
		SvgElement path = element("path");
		OutlineWriter cubic = command(10, 0, 10, 20, 10, 20, 0);
		// With the flag true the arguments are offsets from the current point (5,5): control
		// (0,10) becomes (5,15) and end (20,0) becomes (25,5).
		PointF[] points = converter.applyCommand(path, new OutlineWriter[] {cubic}, null, true, 5, 5).do__7();
		assertPoint(5, 5, points[0]);
		assertPoint(5, 15, points[1]);
		assertPoint(25, 5, points[3]);

		OutlineWriter smooth = command(11, 40, 10, 45, 5);
		points = converter.applyCommand(path, new OutlineWriter[] {smooth}, cubic, false, 25, 5).do__7();
		// The first control point mirrors the previous cubic's second control point, (5+20, 5+10)
		// = (25,15), about the current point (25,5), giving (25,-5).
		assertPoint(25, -5, points[1]);
		assertPoint(40, 10, points[2]);

		OutlineWriter quadratic = command(13, 3, 6, 6, 0);
		points = converter.applyCommand(path, new OutlineWriter[] {quadratic}, null, false, 0, 0).do__7();
		// The quadratic control (3,6) is raised to a cubic: two thirds of the way from the start
		// (0,0) gives (2,4), and two thirds of the way from the end (6,0) gives (4,4).
		assertPoint(2, 4, points[1]);
		assertPoint(4, 4, points[2]);
		assertPoint(6, 0, points[3]);

		OutlineWriter smoothQuadratic = command(15, 12, 0);
		points = converter.applyCommand(path, new OutlineWriter[] {smoothQuadratic}, quadratic, false, 6, 0).do__7();
		// The implied control mirrors (3,6) about (6,0) to (9,-6); two thirds of the way there
		// from (6,0) is (8,-4).
		assertPoint(8, -4, points[1]);
		assertPoint(12, 0, points[3]);
	}

	@Test
	void lengthsTakeUnitsAndRejectText() {
		lengths.setViewBoxWidth(200);
		// One inch is 96 user units and one point is 96/72 units, so 9pt is 12; 25% is taken of
		// the 200-wide view box because the attribute name is width.
		assertEquals(96, lengths.parseLength("1in", "x", null), 1e-3);
		assertEquals(12, lengths.parseLength("9pt", "x", null), 1e-3);
		assertEquals(50, lengths.parseLength("25%", "width", null), 1e-3);
		assertEquals(-150, lengths.parseLength("-1.5e2", "", null), 1e-3);
		// Em lengths use the element's font-size, so 2em at 20px is 40.
		assertEquals(40, lengths.parseLength("2em", "x", element("text", "font-size", "20px")), 1e-3);
		// A keyword is not a length and raises NumberFormatException rather than yielding a
		// default.
		assertThrows(NumberFormatException.class, () -> lengths.parseLength("auto", "x", null));
	}

	@Test
	void emLengthsTakeTheElementsOwnRelativeFontSize() {
		SvgElement text = element("text", "font-size", "2em");
		text.parent = element("g", "font-size", "10px");
		// The element's own font-size of 2em is resolved against the parent's 10px, so 1em is 20;
		// inside font-size itself, 2em refers to the parent and is again 20.
		assertEquals(20, lengths.parseLength("1em", "x", text), 1e-3);
		assertEquals(20, lengths.parseLength("2em", "font-size", text), 1e-3);
	}
}
