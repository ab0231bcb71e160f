package com.aspose.svg.render;

import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.BezierSegment;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathFigure;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ac;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.al;
import com.aspose.svg.dom.SvgElement;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the transform attribute of SVG elements and applies it to their geometry.
 */
class ImageStreamReader
{
	private static final Pattern TRANSFORM = Pattern.compile("(matrix|translate|scale|rotate|skewX|skewY)\\s*\\(([^)]*)\\)");

	private LengthParser lengthParser;

	ImageStreamReader(LengthParser lengthParser)
	{
		this.lengthParser = lengthParser;
	}

	/** Gives the shape the transform of the element, after any transform it has. */
	final void applyShapeTransform(SvgElement element, PathShape shape, SizeF state)
	{
		Matrix matrix = parseTransform(element);
		if (shape.getTransform() != null)
		{
			Matrix combined = shape.getTransform().copy();
			combined.multiply(matrix, 1);
			matrix = combined;
		}
		shape.setTransform(matrix);
	}

	/** Moves the points of the figure by the transform of the element. */
	final void applyPathTransform(SvgElement element, PathFigure figure, SizeF state)
	{
		Matrix matrix = parseTransform(element);
		for (int i = 0; i < figure.else_(); i++)
		{
			ac segment = figure.do__6(i);
			if (segment instanceof al)
			{
				float[] values = ((al) segment).do__7();
				for (int j = 0; j + 1 < values.length; j += 2)
				{
					PointF point = matrix.transformPoint(new PointF(values[j], values[j + 1]));
					values[j] = point.getX();
					values[j + 1] = point.getY();
				}
			}
			else if (segment instanceof BezierSegment)
			{
				PointF[] points = ((BezierSegment) segment).do__7();
				for (int j = 0; j < points.length; j++)
				{
					points[j] = matrix.transformPoint(points[j]);
				}
			}
		}
	}

	/**
	 * The matrix of the element's transform list. The first transform of the list is the
	 * outermost, so it is applied last.
	 */
	private Matrix parseTransform(SvgElement element)
	{
		Matrix matrix = new Matrix();
		Matcher matcher = TRANSFORM.matcher(element.attributes.get_Item("transform").toString());
		while (matcher.find())
		{
			String[] parts = matcher.group(2).trim().split("[\\s,]+");
			float[] args = new float[parts.length];
			for (int i = 0; i < parts.length; i++)
			{
				args[i] = parts[i].length() == 0 ? 0 : lengthParser.parseLength(parts[i], "", element);
			}
			Matrix step;
			switch (matcher.group(1))
			{
				case "matrix":
					step = new Matrix(args[0], args[1], args[2], args[3], args[4], args[5]);
					break;
				case "translate":
					step = new Matrix(1, 0, 0, 1, args[0], args.length > 1 ? args[1] : 0);
					break;
				case "scale":
					step = new Matrix(args[0], 0, 0, args.length > 1 ? args[1] : args[0], 0, 0);
					break;
				case "rotate":
					step = new Matrix();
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
				default:
					step = new Matrix(1, (float)Math.tan(Math.toRadians(args[0])), 0, 1, 0, 0);
					break;
			}
			matrix.multiply(step);
		}
		return matrix;
	}
}
