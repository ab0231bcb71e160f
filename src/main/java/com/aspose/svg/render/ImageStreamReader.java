/*
 * Turns transform attribute text into TransformEntry lists and Matrix objects. It applies them
 * either to a shape's own transform or directly to the points of a path figure. parseTransformList
 * tokenizes the text with a regular expression and the LengthParser, and the private
 * parseTransform composes the entries in order. computeViewBoxTransform builds the scale and
 * offset that fit a viewBox into a viewport.
 */
package com.aspose.svg.render;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.graphics.MatrixConverter;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.BezierSegment;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathFigure;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.GraphicElement;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Polyline;
import com.aspose.svg.dom.SvgElement;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the transform attribute of SVG elements and applies it to their geometry.
 */
class ImageStreamReader
{
	/**
	 * Only these six names followed by parentheses are matched; any other text in the list is
	 * skipped. Arguments end at the first ')'.
	 */
	private static final Pattern TRANSFORM = Pattern.compile("(matrix|translate|scale|rotate|skewX|skewY)\\s*\\(([^)]*)\\)");

	private LengthParser lengthParser;

	ImageStreamReader(LengthParser lengthParser)
	{
		this.lengthParser = lengthParser;
	}

	/** Gives the shape the transform of the element, after any transform it has. */
	final void applyShapeTransform(SvgElement element, PathShape shape, SizeF state)
	{
		Matrix matrix = parseTransform(element.attributes.get_Item("transform").toString());
		if (shape.getTransform() != null)
		{
			Matrix combined = shape.getTransform().copy();
			// The combination is built on a copy, so the shape's current Matrix object is not
			// changed before setTransform replaces it.
			combined.multiply(matrix, 1);
			matrix = combined;
		}
		shape.setTransform(matrix);
	}

	/** Moves the points of the figure by the transform of the element. */
	final void applyPathTransform(SvgElement element, PathFigure figure, SizeF state)
	{
		Matrix matrix = parseTransform(element.attributes.get_Item("transform").toString());
		for (int i = 0; i < figure.else_(); i++)
		{
			GraphicElement segment = figure.do__6(i);
			if (segment instanceof Polyline)
			{
				float[] values = ((Polyline) segment).do__7();
				// Values are taken as x,y pairs; an odd trailing value is left as it is.
				for (int j = 0; j + 1 < values.length; j += 2)
				{
					PointF point = matrix.transformPoint(new PointF(values[j], values[j + 1]));
					values[j] = point.getX();
					values[j + 1] = point.getY();
				}
			}
			else if (segment instanceof BezierSegment)
			{
				// Each point is replaced in the array that do__7 returned.
				PointF[] points = ((BezierSegment) segment).do__7();
				for (int j = 0; j < points.length; j++)
				{
					points[j] = matrix.transformPoint(points[j]);
				}
			}
		}
	}

	/** The GDI matrix of a transform list. */
	final com.aspose.slides.ms.system.drawing.drawing2d.Matrix parseTransform(String transform, SizeF state)
	{
		return MatrixConverter.toMatrix(parseTransform(transform));
	}

	/** The transforms of a transform list, keyed by their position. */
	final Dictionary<Integer, TransformEntry> parseTransformList(String transform, SizeF state)
	{
		Dictionary<Integer, TransformEntry> entries = new Dictionary<Integer, TransformEntry>();
		Matcher matcher = TRANSFORM.matcher(transform);
		while (matcher.find())
		{
			// Arguments may be separated by spaces, commas, tabs or line breaks, so "translate(10,
			// 20)" gives 10 and 20.
			String[] parts = StringHelper.do__29(matcher.group(2), new String[] {" ", ",", "\t", "\r", "\n"}, 1);
			float[] args = new float[parts.length];
			for (int i = 0; i < parts.length; i++)
			{
				args[i] = lengthParser.parseLength(parts[i], StringHelper.do__2, null);
			}
			// Entries are keyed 0, 1, 2 and so on in text order, which is the order parseTransform
			// reads them.
			entries.addItem(entries.size(), new TransformEntry(matcher.group(1), args));
		}
		return entries;
	}

	/**
	 * The matrix that fits the viewBox (x, y, width, height) into a viewport of the given size
	 * as preserveAspectRatio asks.
	 */
	final Matrix computeViewBoxTransform(float[] viewBox, float width, float height, String preserveAspectRatio)
	{
		// A zero-sized viewBox side falls back to scale 1 to avoid dividing by zero.
		float scaleX = viewBox[2] == 0 ? 1 : width / viewBox[2];
		float scaleY = viewBox[3] == 0 ? 1 : height / viewBox[3];
		String align = preserveAspectRatio.trim();
		float translateX = -viewBox[0] * scaleX;
		float translateY = -viewBox[1] * scaleY;
		// "none" keeps a separate scale for each axis and no alignment offset.
		if (!align.startsWith("none"))
		{
			// meet takes the smaller scale so the whole viewBox fits; slice takes the larger so it
			// fills the viewport. A viewBox of 0 0 100 50 in a 200 by 200 viewport gives scales 2
			// and 4; meet uses 2, freeY = 100, and xMidYMid moves y by 50.
			float scale = align.endsWith("slice") ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
			float freeX = width - viewBox[2] * scale;
			float freeY = height - viewBox[3] * scale;
			translateX = -viewBox[0] * scale + (align.contains("xMid") ? freeX / 2 : align.contains("xMax") ? freeX : 0);
			// The capital Y matches keywords such as xMidYMid. An empty value contains no keyword
			// and aligns like xMinYMin.
			translateY = -viewBox[1] * scale + (align.contains("YMid") ? freeY / 2 : align.contains("YMax") ? freeY : 0);
			scaleX = scale;
			scaleY = scale;
		}
		return new Matrix(scaleX, 0, 0, scaleY, translateX, translateY);
	}

	/**
	 * The matrix of a transform list. The first transform of the list is the outermost, so it is
	 * applied last.
	 */
	private Matrix parseTransform(String transform)
	{
		Matrix matrix = new Matrix();
		// Entries are applied in list order, with keys running from 0 up to size - 1.
		Dictionary<Integer, TransformEntry> entries = parseTransformList(transform, null);
		for (int n = 0; n < entries.size(); n++)
		{
			float[] args = entries.get_Item(n).arguments;
			Matrix step;
			switch (entries.get_Item(n).type)
			{
				case "matrix":
					step = new Matrix(args[0], args[1], args[2], args[3], args[4], args[5]);
					break;
				case "translate":
					// translate with one argument moves along x only.
					step = new Matrix(1, 0, 0, 1, args[0], args.length > 1 ? args[1] : 0);
					break;
				case "scale":
					// scale with one argument scales both axes by the same amount.
					step = new Matrix(args[0], 0, 0, args.length > 1 ? args[1] : args[0], 0, 0);
					break;
				case "rotate":
					step = new Matrix();
					// rotate(a, cx, cy) turns about (cx, cy) by moving there, rotating, and moving
					// back. With fewer than three arguments it turns about the origin.
					if (args.length > 2)
					{
						step.translate(args[1], args[2]);
					}
					step.rotate(args[0]);
					if (args.length > 2)
					{
						step.translate(-args[1], -args[2]);
					}
					break;
				case "skewX":
					step = new Matrix(1, 0, (float)Math.tan(Math.toRadians(args[0])), 1, 0, 0);
					break;
				// skewY is the only name the pattern leaves for the default branch.
				default:
					step = new Matrix(1, (float)Math.tan(Math.toRadians(args[0])), 0, 1, 0, 0);
					break;
			}
			matrix.multiply(step);
		}
		return matrix;
	}
}
