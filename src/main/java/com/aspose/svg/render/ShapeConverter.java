/*
 * Builds path geometry for SVG circle, ellipse, rect and polyline elements and for curve path
 * commands. Attribute strings on an SvgElement are turned into numbers through the shared
 * LengthParser. Those numbers are laid out as flat float arrays of x,y pairs, which then become
 * BezierSegment, Polyline or PathFigure objects. Circles and ellipses take their curves from
 * GeometryUtils. Rounded rectangles are assembled from four corner figures made from the nested
 * CornerCurves templates, in the order topLeft, topRight, bottomRight, bottomLeft. When an element
 * carries a transform attribute, the finished polyline shape or rect figure is passed to the
 * ImageStreamReader before it is returned.
 */
package com.aspose.svg.render;

import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.BezierSegment;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathFigure;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Polyline;
import com.aspose.svg.dom.SvgElement;
import com.aspose.svg.dom.render.GeometryUtils;

import java.util.Iterator;

class ShapeConverter
{
	private LengthParser lengthParser;
	private ImageStreamReader transformer;
	private CornerCurves cornerCurves;
	/**
	 * Lookup for the circle and ellipse attribute switches: case 0 handles cx, 1 cy, 2 r, 3 rx and
	 * 4 ry, and names not in the map match no case.
	 */
	private static final com.aspose.slides.ms.lang.StringSwitchMap attributeNames = new com.aspose.slides.ms.lang.StringSwitchMap("cx", "cy", "r", "rx", "ry");

	ShapeConverter(LengthParser lengthParser, ImageStreamReader transformer)
	{
		this.lengthParser = lengthParser;
		this.transformer = transformer;
		this.cornerCurves = new CornerCurves();
	}

	/**
	 * Copies the dictionary values into a Polyline by reading keys 0, 1, 2 and so on in turn, so
	 * the keys must be exactly 0 to size-1; {0: 1.5, 1: 2.0} yields [1.5, 2.0], and an empty
	 * dictionary gives an empty array.
	 */
	final Polyline toFloatArray(SvgElement context, Dictionary<Integer, Float> values, boolean asInteger)
	{
		float[] floatValues = new float[values.size()];
		int position = 0;

		for (int i = 0; i < values.size(); i++)
		{
			floatValues[i] = values.get_Item(position++);
		}

		return new Polyline(floatValues);
	}

	/**
	 * Samples the cubic curve given by the four x,y pairs in coords (8 values) at t = n /
	 * (nPointsInEllipse - 1), so the first sample uses t = 0 and the last uses t = 1. With 5
	 * points, t runs 0, 0.25, 0.5, 0.75, 1. Zero points give an empty array, and one point gives t
	 * = 0/0, which is NaN in float arithmetic.
	 */
	static PointF[] bezierPoints(float[] coords, int nPointsInEllipse)
	{
		PointF[] pts = (PointF[])(PointF[])com.aspose.slides.ms.system.FrameArrayHelper.do__7(com.aspose.slides.ms.system.FrameArrayHelper.do__33(com.aspose.slides.ms.lang.Operators.do__7(PointF.class), nPointsInEllipse));

		for (int n = 0; n < nPointsInEllipse; n++)
		{
			GeometryUtils.bezierPoint(new PointF(coords[0], coords[1]), new PointF(coords[2], coords[3]), new PointF(coords[4], coords[5]), new PointF(coords[6], coords[7]), (float)n / (nPointsInEllipse - 1)).do__7(pts[n]);
		}

		return pts;
	}

	/**
	 * Copies the four x,y pairs of coords into a BezierSegment through do__4, if__3, for__2 and
	 * int__3 in that order; every segment built from eight floats below uses the same order.
	 */
	final BezierSegment quadFromCoords(float[] coords)
	{
		BezierSegment quad = new BezierSegment();
		quad.do__4(new PointF(coords[0], coords[1]));
		quad.if__3(new PointF(coords[2], coords[3]));
		quad.for__2(new PointF(coords[4], coords[5]));
		quad.int__3(new PointF(coords[6], coords[7]));
		return quad;
	}

	/**
	 * Mirrors pt1 through pt2, computing each component as pt2 + (pt2 - pt1); for pt1 (1, 2) and
	 * pt2 (3, 5) the result is (5, 8). The smooth curve commands use it to derive their first
	 * control point.
	 */
	private PointF reflectPoint(PointF pt1, PointF pt2)
	{
		PointF reflection = new PointF();
		reflection.do__6(pt2.if__5() + (pt2.if__5() - pt1.if__5()));
		reflection.if__6(pt2.for_() + (pt2.for_() - pt1.for_()));
		return reflection;
	}

	/**
	 * Turns the first entry of commands into one cubic BezierSegment that starts at (currentX,
	 * currentY), and appends the points it used to that entry's output, where a later call can
	 * read them as prevCommand. Even command numbers add the current point to each value; odd ones
	 * use the values as given. Commands outside 9 to 16 leave all eight coordinates at zero.
	 * prevCommand is read only for commands 11, 12, 15 and 16, and must be non-null for them.
	 */
	final BezierSegment applyCommand(SvgElement context, OutlineWriter[] commands, OutlineWriter prevCommand, boolean relative, float currentX, float currentY)
	{

		// Four x,y pairs: start, two control points, end; each handled command fills all eight
		// before the segment is built.
		float[] flatPoints = new float[8];

		// Cubic curve commands (9, 10) and their smooth forms (11, 12)
		List<Integer> cCurves = new List<Integer>(com.aspose.slides.ms.system.FrameArrayHelper.if__4(com.aspose.slides.ms.system.FrameArrayHelper.do__4(new int[] {9, 10, 11, 12})));

		// Quadratic curve commands (13, 14) and their smooth forms (15, 16)
		List<Integer> qCurves = new List<Integer>(com.aspose.slides.ms.system.FrameArrayHelper.if__4(com.aspose.slides.ms.system.FrameArrayHelper.do__4(new int[] {13, 14, 15, 16})));

		if (commands[0].command == 9 || commands[0].command == 10)
		{

			flatPoints[0] = currentX;
			flatPoints[1] = currentY;

			// Relative form: each value is offset by the current point, so with current (10, 10)
			// and values 1 to 6 the points become (11, 12), (13, 14), (15, 16).
			if (commands[0].command == 10)
			{
				flatPoints[2] = currentX + commands[0].values.get_Item(0);
				flatPoints[3] = currentY + commands[0].values.get_Item(1);
				flatPoints[4] = currentX + commands[0].values.get_Item(2);
				flatPoints[5] = currentY + commands[0].values.get_Item(3);
				flatPoints[6] = currentX + commands[0].values.get_Item(4);
				flatPoints[7] = currentY + commands[0].values.get_Item(5);
			}
			else
			{
				flatPoints[2] = commands[0].values.get_Item(0);
				flatPoints[3] = commands[0].values.get_Item(1);
				flatPoints[4] = commands[0].values.get_Item(2);
				flatPoints[5] = commands[0].values.get_Item(3);
				flatPoints[6] = commands[0].values.get_Item(4);
				flatPoints[7] = commands[0].values.get_Item(5);
			}
			// All eight values, start included, are appended, so the last four output entries of a
			// cubic are its second control point and its end point.
			for (float point : flatPoints)
			{
				commands[0].output.addItem(commands[0].output.size(), point);
			}
		}
		else if (commands[0].command == 11 || commands[0].command == 12)
		{

			// After a cubic command, the first control point is the previous second control point
			// (output size-4, size-3) mirrored through the previous end point (size-2, size-1);
			// after any other command it equals the current point.
			if (cCurves.containsItem(prevCommand.command))
			{
				flatPoints[0] = currentX;
				flatPoints[1] = currentY;

				PointF reflectedPoint = this.reflectPoint(new PointF(prevCommand.output.get_Item(prevCommand.output.size() - 4), prevCommand.output.get_Item(prevCommand.output.size() - 3)), new PointF(prevCommand.output.get_Item(prevCommand.output.size() - 2), prevCommand.output.get_Item(prevCommand.output.size() - 1))).int__4();
				flatPoints[2] = reflectedPoint.if__5();
				flatPoints[3] = reflectedPoint.for_();
			}
			else
			{
				flatPoints[0] = currentX;
				flatPoints[1] = currentY;
				flatPoints[2] = currentX;
				flatPoints[3] = currentY;
			}

			if (commands[0].command == 12)
			{
				flatPoints[4] = currentX + commands[0].values.get_Item(0);
				flatPoints[5] = currentY + commands[0].values.get_Item(1);
				flatPoints[6] = currentX + commands[0].values.get_Item(2);
				flatPoints[7] = currentY + commands[0].values.get_Item(3);
			}
			else
			{
				flatPoints[4] = commands[0].values.get_Item(0);
				flatPoints[5] = commands[0].values.get_Item(1);
				flatPoints[6] = commands[0].values.get_Item(2);
				flatPoints[7] = commands[0].values.get_Item(3);
			}
			for (float point : flatPoints)
			{
				commands[0].output.addItem(commands[0].output.size(), point);
			}
		}
		else if (commands[0].command == 13 || commands[0].command == 14)
		{
			// A quadratic has one control point, so only three x,y pairs are gathered, and
			// GeometryUtils.quadraticToCubic expands them into the eight values the segment needs.
			float[] quadPoints = new float[6];
			quadPoints[0] = currentX;
			quadPoints[1] = currentY;

			if (commands[0].command == 14)
			{
				quadPoints[2] = currentX + commands[0].values.get_Item(0);
				quadPoints[3] = currentY + commands[0].values.get_Item(1);
				quadPoints[4] = currentX + commands[0].values.get_Item(2);
				quadPoints[5] = currentY + commands[0].values.get_Item(3);
			}
			else
			{
				quadPoints[2] = commands[0].values.get_Item(0);
				quadPoints[3] = commands[0].values.get_Item(1);
				quadPoints[4] = commands[0].values.get_Item(2);
				quadPoints[5] = commands[0].values.get_Item(3);
			}

			flatPoints = GeometryUtils.quadraticToCubic(quadPoints);

			// The six quadratic values, not the cubic ones, go to output, so a following smooth
			// quadratic finds the previous control point at output size-4 and size-3.
			for (float point : quadPoints)
			{
				commands[0].output.addItem(commands[0].output.size(), point);
			}
		}
		else if (commands[0].command == 15 || commands[0].command == 16)
		{
			float[] quadPoints = new float[6];

			// Here the reflection centre is the current point rather than a stored end point;
			// without a preceding quadratic command, the control point collapses onto the current
			// point.
			if (qCurves.containsItem(prevCommand.command))
			{
				quadPoints[0] = currentX;
				quadPoints[1] = currentY;

				PointF reflectedPoint = new PointF();
				this.reflectPoint(new PointF(prevCommand.output.get_Item(prevCommand.output.size() - 4), prevCommand.output.get_Item(prevCommand.output.size() - 3)), new PointF(currentX, currentY)).do__7(reflectedPoint);

				quadPoints[2] = reflectedPoint.if__5();
				quadPoints[3] = reflectedPoint.for_();
			}
			else
			{
				quadPoints[0] = currentX;
				quadPoints[1] = currentY;
				quadPoints[2] = currentX;
				quadPoints[3] = currentY;
			}

			if (commands[0].command == 16)
			{
				quadPoints[4] = currentX + commands[0].values.get_Item(0);
				quadPoints[5] = currentY + commands[0].values.get_Item(1);
			}
			else
			{
				quadPoints[4] = commands[0].values.get_Item(0);
				quadPoints[5] = commands[0].values.get_Item(1);
			}

			flatPoints = GeometryUtils.quadraticToCubic(quadPoints);

			for (float point : quadPoints)
			{
				commands[0].output.addItem(commands[0].output.size(), point);
			}
		}

		BezierSegment quad = new BezierSegment();
		quad.do__4(new PointF(flatPoints[0], flatPoints[1]));
		quad.if__3(new PointF(flatPoints[2], flatPoints[3]));
		quad.for__2(new PointF(flatPoints[4], flatPoints[5]));
		quad.int__3(new PointF(flatPoints[6], flatPoints[7]));

		return new BezierSegment(quad.try_());

	}

	/**
	 * Reads cx, cy and r from the element's attributes, leaving any missing one at 0. It then
	 * builds a PathFigure with one BezierSegment for each eight-value array returned by
	 * GeometryUtils.circleCurves.
	 */
	final PathFigure convertCircle(SvgElement context, boolean absolute, SizeF defaultStyle)
	{
		float cX = 0.0F, cY = 0.0F, r = 0.0F;

		Iterator iterator = context.attributes.iterator();
		try
		{
			while (iterator.hasNext())
			{
				DictionaryEntry kvp = (DictionaryEntry) iterator.next();
				// Each attribute key is looked up in attributeNames; rx, ry and unknown keys reach
				// no case here, so they are ignored.
				switch (this.attributeNames.do__2(kvp.getKey().toString()))
				{
					case 0:
						cX = this.lengthParser.parseLength(context.attributes.get_Item("cx").toString(), "cx", context);
						break;

					case 1:
						cY = this.lengthParser.parseLength(context.attributes.get_Item("cy").toString(), "cy", context);
						break;

					case 2:
						r = this.lengthParser.parseLength(context.attributes.get_Item("r").toString(), "r", context);
						break;
				}
			}
		}
		finally
		{
			// The iterator is disposed only when it implements Disposable, and the finally block
			// does this even when a length fails to parse.
			if (com.aspose.slides.ms.lang.Operators.do__3(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
		List<float[]> quads = new List<float[]>(GeometryUtils.circleCurves(r, cX, cY));

		PathFigure result = new PathFigure();

		for (int i = 0; i < quads.size(); i++)
		{
			// Each array holds four x,y pairs, copied into a segment in the same setter order as
			// quadFromCoords.
			float[] quad = quads.get_Item(i);

			BezierSegment q = new BezierSegment();
			q.do__4(new PointF(quad[0], quad[1]));
			q.if__3(new PointF(quad[2], quad[3]));
			q.for__2(new PointF(quad[4], quad[5]));
			q.int__3(new PointF(quad[6], quad[7]));

			result.do__4(new BezierSegment(q.try_()));
		}

		return result;
	}


	/**
	 * Runs prepareAttributes on the element, then does the same attribute walk as convertCircle
	 * but for cx, cy, rx and ry; missing values stay 0.
	 */
	final PathFigure convertEllipse(SvgElement context, SizeF defaultStyle)
	{
		context.prepareAttributes();

		float cX = 0.0F, cY = 0.0F, rX = 0.0F, rY = 0.0F;

		Iterator iterator = context.attributes.iterator();
		try
		{
			while (iterator.hasNext())
			{
				DictionaryEntry kvp = (DictionaryEntry) iterator.next();
				switch (this.attributeNames.do__2(kvp.getKey().toString()))
				{
					case 0:
						cX = this.lengthParser.parseLength(context.attributes.get_Item("cx").toString(), "cx", context);
						break;

					case 1:
						cY = this.lengthParser.parseLength(context.attributes.get_Item("cy").toString(), "cy", context);
						break;

					case 3:
						rX = this.lengthParser.parseLength(context.attributes.get_Item("rx").toString(), "rx", context);
						break;

					case 4:
						rY = this.lengthParser.parseLength(context.attributes.get_Item("ry").toString(), "ry", context);
						break;
				}
			}
		}
		finally
		{
			if (com.aspose.slides.ms.lang.Operators.do__3(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}

		// GeometryUtils.ellipseCurves receives the bounding box rather than the centre: with cx
		// 50, cy 40, rx 20, ry 10 it gets 30, 30, 40, 20.
		List<float[]> quads = GeometryUtils.ellipseCurves(cX - rX, cY - rY, rX * 2, rY * 2);

		List<float[]> quadlist = new List<float[]>(quads);

		PathFigure result = new PathFigure();
		for (int i = 0; i < quadlist.size(); i++)
		{
			float[] quad = quadlist.get_Item(i);

			BezierSegment q = new BezierSegment();
			q.do__4(new PointF(quad[0], quad[1]));
			q.if__3(new PointF(quad[2], quad[3]));
			q.for__2(new PointF(quad[4], quad[5]));
			q.int__3(new PointF(quad[6], quad[7]));
			result.do__4(new BezierSegment(q.try_()));
		}

		return result;
	}


	/**
	 * Parses the points attribute through parsePoints, with closeShape deciding whether the first
	 * pair is repeated at the end, and wraps the flat array in a Polyline inside a single
	 * PathFigure of a new PathShape.
	 */
	final PathShape convertPolyline(SvgElement context, SizeF defaultStyle, boolean closeShape)
	{
		float[] floatPoints = this.parsePoints(defaultStyle.try__2(), context, closeShape, true);

		PathShape polyShape = new PathShape();
		PathFigure path = new PathFigure();
		path.do__4(new Polyline(floatPoints));
		polyShape.do__4(path);
		// Apply transformation, if any
		if (context.attributes.containsKey("transform"))
		{
			// Runs only when a transform attribute exists; otherwise the shape is returned as
			// built.
			this.transformer.applyShapeTransform(context, polyShape, defaultStyle.try__2());
		}
		return polyShape;
	}

	/**
	 * Splits the points attribute on commas and spaces and parses each token as a length, in
	 * order, into a flat array. When closed is set, two extra slots hold a copy of the first two
	 * values. If each token parses to its own number, "10,20 30,40" gives [10, 20, 30, 40, 10,
	 * 20]. Closing reads indexes 0 and 1, so it needs at least two tokens.
	 */
	final float[] parsePoints(SizeF defaultStyle, SvgElement context, boolean closed, boolean adjust)
	{
		float[] floatPoints = new float[0];
		// fetch points
		String[] points = StringHelper.do__29(Operators.break__3(context.attributes.get_Item("points")), new String[] {",", " "}, 1);
		float[] pointsFloat = null;
		if (closed)
		{
			pointsFloat = new float[points.length + 2];
		}
		else
		{
			pointsFloat = new float[points.length];
		}

		int i = 0;
		// odd alternates so that the tokens are treated as the first and then the second value of
		// each pair.
		boolean odd = false;
		for (String point : points)
		{
			if (odd == false)
			{
				pointsFloat[i] = lengthParser.parseLength(StringHelper.for_(point), StringHelper.do__2, context);
				odd = true;
			}
			else
			{
				if (adjust)
				{
					pointsFloat[i] = lengthParser.parseLength(StringHelper.for_(point), StringHelper.do__2, context);
				}
				else
				{
					pointsFloat[i] = lengthParser.parseLength(StringHelper.for_(point), StringHelper.do__2, context);
				}
				odd = false;
			}
			i++;
		}

		// Add extra point to close shape
		if (closed)
		{
			// i now equals the token count, which is exactly where the two extra slots begin.
			pointsFloat[i] = pointsFloat[0];
			pointsFloat[i + 1] = pointsFloat[1];
		}

		return pointsFloat;
	}

	/**
	 * Returns an empty PathFigure unless x, y, width and height are all present. Without rx and
	 * ry, the rectangle goes to the figure whole through if__5. With either one, the outline is
	 * built from the four corner figures of CornerCurves, each segment appended to result in turn.
	 */
	final PathFigure convertRect(SvgElement context, SizeF defaultStyle, boolean absolute)
	{
		PathFigure result = new PathFigure();

		context.prepareAttributes();

		if (context.attributes.containsKey("x") != false && context.attributes.containsKey("y") != false && context.attributes.containsKey("width") != false && context.attributes.containsKey("height") != false)
		{
			defaultStyle.if__3();
			defaultStyle.for__2();

			if (context.attributes.containsKey("bounding-box-width") != false)
			{
				lengthParser.parseLength(context.attributes.get_Item("bounding-box-width").toString(), StringHelper.do__2, context);
			}

			if (context.attributes.containsKey("bounding-box-height") != false)
			{
				lengthParser.parseLength(context.attributes.get_Item("bounding-box-height").toString(), StringHelper.do__2, context);
			}

			float width = lengthParser.parseLength(context.attributes.get_Item("width").toString(), "width", context);
			float rectHeight = lengthParser.parseLength(context.attributes.get_Item("height").toString(), "height", context);
			float x = lengthParser.parseLength(context.attributes.get_Item("x").toString(), "x", context);
			float y = lengthParser.parseLength(context.attributes.get_Item("y").toString(), "y", context);

			if (!context.attributes.containsKey("rx") && !context.attributes.containsKey("ry"))
			{
				result.if__5(new RectangleF(x, y, width, rectHeight));
			}
			else
			{
				// RECT HAS ROUNDED CORNERS, MUST RETURN PIECEWISE CURVE SHAPE
				RectangleF startRect = new RectangleF(x, y, width, rectHeight);

				// If only one of rx and ry is given, the other stays 0 and is passed to the corner
				// templates as 0.
				float rx = 0.0F, ry = 0.0F;

				if (context.attributes.containsKey("rx") != false)
				{
					rx = lengthParser.parseLength(context.attributes.get_Item("rx").toString(), "rx", context);
				}
				if (context.attributes.containsKey("ry") != false)
				{
					ry = lengthParser.parseLength(context.attributes.get_Item("ry").toString(), "ry", context);
				}

				// The same (rx, ry) is passed as both radius0 and radius1, so every row of a
				// corner template is scaled by it.
				PathFigure corner = this.cornerCurves.topLeftCorner(startRect.this_(), new PointF(rx, ry), new PointF(rx, ry));

				for (int i = 0; i < corner.else_(); i++)
				{
					result.do__4(corner.do__6(i));
				}

				corner = this.cornerCurves.topRightCorner(startRect.this_(), new PointF(rx, ry), new PointF(rx, ry));

				for (int i = 0; i < corner.else_(); i++)
				{
					result.do__4(corner.do__6(i));
				}

				corner = this.cornerCurves.bottomRightCorner(startRect.this_(), new PointF(rx, ry), new PointF(rx, ry));

				for (int i = 0; i < corner.else_(); i++)
				{
					result.do__4(corner.do__6(i));
				}

				corner = this.cornerCurves.bottomLeftCorner(startRect.this_(), new PointF(rx, ry), new PointF(rx, ry));

				for (int i = 0; i < corner.else_(); i++)
				{
					result.do__4(corner.do__6(i));
				}
			}

			result.do__8(true);

			if (context.attributes.containsKey("transform"))
			{
				transformer.applyPathTransform(context, result, defaultStyle.try__2());
			}
			return result;
		}
		else
		{
			return result;
		}
	}

	/**
	 * Builds one corner of a rounded rectangle from a template of fractional coordinates. Each
	 * template has four rows matched by index to segmentOps: a start point, a curve, a line, then
	 * a second curve.
	 */
	static class CornerCurves
	{
		private static final int moveTo = 0;
		private static final int lineTo = 1;
		private static final int curveTo = 3;
		/**
		 * kappa sets how far along each corner curve its control points sit, as a fraction of the
		 * radius; it depends only on MathHelper.final_(2.0).
		 */
		private static double kappa = 0.5 - (4.0 / 6.0) * (MathHelper.final_(2.0) - 1.0);
		/**
		 * Row k of a template is handled by segmentOps[k], so a template may have at most four
		 * rows.
		 */
		private int[] segmentOps = {moveTo, curveTo, lineTo, curveTo};

		// Each template point is four values: fraction of the rect width and of the radius for x,
		// then fraction of the rect height and of the radius for y
		private static double[][] topLeftTemplate;
		private static double[][] topRightTemplate;
		private static double[][] bottomRightTemplate;
		private static double[][] bottomLeftTemplate;

		CornerCurves()
		{
			// The template arrays are static, but each construction assigns them again with the
			// same values.
			topLeftTemplate = new double[4][];
			topLeftTemplate[0] = new double[] {0, 0, 0, 0.5};
			topLeftTemplate[1] = new double[] {0, 0, 0, kappa, 0, kappa, 0, 0, 0, 0.5, 0, 0};
			topLeftTemplate[2] = new double[] {1, -0.5, 0, 0};
			topLeftTemplate[3] = new double[] {1, -kappa, 0, 0, 1, 0, 0, kappa, 1, 0, 0, 0.5};

			topRightTemplate = new double[4][];
			topRightTemplate[0] = new double[] {1, -0.5, 0, 0};
			topRightTemplate[1] = new double[] {1, -kappa, 0, 0, 1, 0, 0, kappa, 1, 0, 0, 0.5};
			topRightTemplate[2] = new double[] {1, 0, 1, -0.5};
			topRightTemplate[3] = new double[] {1, 0, 1, -kappa, 1, -kappa, 1, 0, 1, -0.5, 1, 0};

			bottomRightTemplate = new double[4][];
			bottomRightTemplate[0] = new double[] {1, 0, 1, -0.5};
			bottomRightTemplate[1] = new double[] {1, 0, 1, -kappa, 1, -kappa, 1, 0, 1, -0.5, 1, 0};
			bottomRightTemplate[2] = new double[] {0, 0.5, 1, 0};
			bottomRightTemplate[3] = new double[] {0, kappa, 1, 0, 0, 0, 1, -kappa, 0, 0, 1, -0.5};

			bottomLeftTemplate = new double[4][];
			bottomLeftTemplate[0] = new double[] {0, 0.5, 1, 0};
			bottomLeftTemplate[1] = new double[] {0, kappa, 1, 0, 0, 0, 1, -kappa, 0, 0, 1, -0.5};
			bottomLeftTemplate[2] = new double[] {0, 0, 0, 0.5};
			bottomLeftTemplate[3] = new double[] {0, 0, 0, kappa, 0, kappa, 0, 0, 0, 0.5, 0, 0};
		}

		final PathFigure topLeftCorner(RectangleF rect, PointF radius0, PointF radius1)
		{
			return this.buildCorner(topLeftTemplate, rect.this_(), radius0.int__4(), radius1.int__4());
		}

		final PathFigure topRightCorner(RectangleF rect, PointF radius0, PointF radius1)
		{
			return this.buildCorner(topRightTemplate, rect.this_(), radius0.int__4(), radius1.int__4());
		}

		final PathFigure bottomRightCorner(RectangleF rect, PointF radius0, PointF radius1)
		{
			return this.buildCorner(bottomRightTemplate, rect.this_(), radius0.int__4(), radius1.int__4());
		}

		final PathFigure bottomLeftCorner(RectangleF rect, PointF radius0, PointF radius1)
		{
			return this.buildCorner(bottomLeftTemplate, rect.this_(), radius0.int__4(), radius1.int__4());
		}

		/**
		 * Turns each template row into absolute points. For each group {a, b, c, d}, x =
		 * rect.goto_() + a * rect.else_() + b * segmentWidth and y = rect.long_() + c *
		 * rect.for__2() + d * segmentHeight. With goto_ 10, else_ 100 and segmentWidth 8, the
		 * group start {1, -0.5} gives x = 10 + 100 - 4 = 106. The moveTo row only records the
		 * start point; the lineTo and curveTo rows add a segment from it.
		 */
		private PathFigure buildCorner(double[][] cornerTemplate, RectangleF rect, PointF radius0, PointF radius1)
		{

			int j; // Loop index
			PointF nextSegmentStart = PointF.do__2.int__4(); // In the template lengths are expressed as fractional values of the width or height
			PointF nextSegmentEnd;

			PathFigure cornerPath = new PathFigure();
			int pointCounter = 0;

			// k runs one past the last row only to reach the break, so each row is processed
			// exactly once.
			for (int k = 0;k <= cornerTemplate.length;k++)
			{
				int l = 0;
				// Six floats hold the three points of a curve row; a single-point row fills only
				// the first two.
				float[] flatPoints = new float[6];

				if (k == cornerTemplate.length)
				{
					break;
				}

				double[] templateSegment = cornerTemplate[k];

				// Rows 0 and 1 use radius0 and rows 2 and 3 use radius1, each combined with the
				// rectangle size through MathHelper.if__9.
				float segmentWidth = MathHelper.if__9(rect.else_(), k <= 1 ? radius0.if__5() : radius1.if__5());
				float segmentHeight = MathHelper.if__9(rect.for__2(), k <= 1 ? radius0.for_() : radius1.for_());

				for (j = 0;j < templateSegment.length;j += 4)
				{
					flatPoints[l++] = (float)(rect.goto_() + templateSegment[j + 0] * rect.else_() + templateSegment[j + 1] * segmentWidth);
					flatPoints[l++] = (float)(rect.long_() + templateSegment[j + 2] * rect.for__2() + templateSegment[j + 3] * segmentHeight);
				}

				switch (segmentOps[k])
				{
					case moveTo:
						nextSegmentStart = new PointF(flatPoints[0], flatPoints[1]);
						break;

					case lineTo:
						nextSegmentEnd = new PointF(flatPoints[0], flatPoints[1]);
						cornerPath.if__4(nextSegmentStart.int__4(), nextSegmentEnd.int__4());
						nextSegmentEnd.do__7(nextSegmentStart);
						break;

					case curveTo:
						// The first two points of a curve row are its control points and the third
						// is its end; the segment starts at nextSegmentStart.
						nextSegmentEnd = new PointF(flatPoints[4], flatPoints[5]);
						BezierSegment segment = new BezierSegment(nextSegmentStart.int__4(), new PointF(flatPoints[0], flatPoints[1]), new PointF(flatPoints[2], flatPoints[3]), nextSegmentEnd.int__4());
						nextSegmentEnd.do__7(nextSegmentStart);
						cornerPath.do__4(segment);
						pointCounter++;
						break;
				}
			}
			return cornerPath;
		}
	}
}
