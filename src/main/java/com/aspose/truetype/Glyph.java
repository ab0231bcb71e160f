/*
 * Holds a glyph's metrics, status, raw record bytes and TrueType outline, and turns the outline
 * into a path of move, line, quadratic and close segments. getPath builds that path lazily from
 * the outline. getBoundingBox prefers a box set by a reader and otherwise measures whatever
 * segments the path holds. Through GlyphSource the outline is also what the hinting interpreter
 * works on.
 */
package com.aspose.truetype;

/**
 *  Glyph of a font: outline, metrics and the bytes it was read from.
 */
public class Glyph implements GlyphSource
{
	private double advanceWidth;
	private double leftSideBearing;
	private double topBearing;
	private double yMin;
	private FontBoundingBox boundingBox;
	private int unitsPerEm;
	private int status;
	private int kind;
	/**
	 * Shared empty default, so getData gives a zero-length record until one is set.
	 */
	private GlyphData data = GlyphData.EMPTY;
	private GlyphOutline outline;
	/**
	 * Filled from the outline only while it is empty. Segments added by a caller first stop that
	 * build.
	 */
	private GlyphPath path = new GlyphPath();

	public double getAdvanceWidth()
	{
		return advanceWidth;
	}

	public void setAdvanceWidth(double value)
	{
		advanceWidth = value;
	}

	public void setAdvance(double value)
	{
		setAdvanceWidth(value);
	}

	public double getLeftSideBearing()
	{
		return leftSideBearing;
	}

	public void setLeftBearing(double value)
	{
		leftSideBearing = value;
	}

	public double getTopBearing()
	{
		return topBearing;
	}

	public void setTopBearing(double value)
	{
		topBearing = value;
	}

	public double getYMin()
	{
		return yMin;
	}

	public void setYMin(double value)
	{
		yMin = value;
	}

	/**
	 *  The box set by the reader, or else the box of the outline built in memory.
	 */
	public FontBoundingBox getBoundingBox()
	{
		// A box set to null falls back to measuring the path again on every call.
		return boundingBox != null ? boundingBox : computeBounds();
	}

	FontBoundingBox computeBounds()
	{
		FontBoundingBox box = new FontBoundingBox();
		// A single flag is passed to every segment's addBounds, so whether the box holds any point
		// yet carries across segments. The path field is read directly, so outline contours count
		// only after getPath has built them.
		boolean[] empty = {true};
		for (PathSegment segment : path.getSegments())
		{
			segment.addBounds(box, empty);
		}
		return box;
	}

	public void setBoundingBox(FontBoundingBox value)
	{
		boundingBox = value;
	}

	public int getUnitsPerEm()
	{
		return unitsPerEm;
	}

	public void setUnitsPerEm(int value)
	{
		unitsPerEm = value;
	}

	/**
	 *  0 when the glyph was read completely, 1 when reading failed or was cut short.
	 */
	public int getStatus()
	{
		return status;
	}

	public void setStatus(int value)
	{
		status = value;
	}

	/**
	 *  1 marks a glyph without outline, stored as an empty record.
	 */
	public int getKind()
	{
		return kind;
	}

	public void setKind(int value)
	{
		kind = value;
	}

	public GlyphData getData()
	{
		return data;
	}

	public void setData(GlyphData value)
	{
		data = value;
	}

	@Override
	public GlyphOutline getOutline()
	{
		return outline;
	}

	public void setOutline(GlyphOutline value)
	{
		outline = value;
	}

	/**
	 *  Origin of the outline; outlines are made relative to (0, 0).
	 */
	public double getOriginX()
	{
		return 0.0;
	}

	public double getOriginY()
	{
		return 0.0;
	}

	/**
	 *  The segments of the glyph. A glyph read from glyf gives the contours of its outline here as
	 *  line and quadratic segments, made when the path is first asked for while it is empty.
	 */
	public GlyphPath getPath()
	{
		// Builds only once. A glyph with no outline or no contours, or a path that already holds
		// segments, is returned as it is.
		if (outline != null && outline.contourCount > 0 && path.getSegments().isEmpty())
		{
			appendContours(path, outline);
		}
		return path;
	}

	/**
	 *  Adds the quadratic contours of a glyf outline. A point off the curve is a control point, and
	 *  two in a row have an implied on-curve point midway between them. Each contour starts with a
	 *  move to its first point, or when that point is off the curve, to the point before it on the
	 *  curve, which is the last point or the one implied between the last and the first. Ends
	 *  that are no points of the contour are marked, so that writing the path gives back the
	 *  outline's points in their order.
	 */
	private static void appendContours(GlyphPath path, GlyphOutline outline)
	{
		// Example contour: (0,0) on, (10,10) off, (20,10) off, (30,0) on. It gives MoveTo(0,0), an
		// implied quad with control (10,10) ending at (15,10), a quad with control (20,10) ending
		// at (30,0), then Close(0,0).
		double[] xs = outline.xCoordinates;
		double[] ys = outline.yCoordinates;
		int start = 0;
		for (int end : outline.contourEndPoints)
		{
			double startX;
			double startY;
			int first;
			if (onCurve(outline, start))
			{
				startX = xs[start];
				startY = ys[start];
				path.getSegments().addSegment(new MoveToSegment(startX, startY));
				// The first point is already the move target, so the segment loop starts after it.
				first = start + 1;
			}
			else
			{
				// When the contour starts off the curve, the loop runs from start itself, so the
				// first point becomes a control point. The move is implied in both cases, because
				// an on-curve last point is emitted again when the loop reaches it.
				boolean lastOnCurve = onCurve(outline, end);
				startX = lastOnCurve ? xs[end] : (xs[end] + xs[start]) / 2;
				startY = lastOnCurve ? ys[end] : (ys[end] + ys[start]) / 2;
				implied(path, new MoveToSegment(startX, startY));
				first = start;
			}
			// control marks a pending off-curve point that has not yet ended in a segment.
			boolean control = false;
			double controlX = 0;
			double controlY = 0;
			for (int i = first; i <= end; i++)
			{
				if (onCurve(outline, i))
				{
					// An on-curve point ends the pending curve, or draws a straight line when
					// nothing is pending.
					path.getSegments().addSegment(control ? new QuadraticSegment(controlX, controlY, xs[i], ys[i]) : new LineToSegment(xs[i], ys[i]));
					control = false;
				}
				else
				{
					if (control)
					{
						// Two off-curve points in a row close the pending curve at their midpoint.
						// For example, controls (10,10) and (20,10) give an end of (15,10).
						implied(path, new QuadraticSegment(controlX, controlY, (controlX + xs[i]) / 2, (controlY + ys[i]) / 2));
					}
					controlX = xs[i];
					controlY = ys[i];
					control = true;
				}
			}
			if (control)
			{
				// A contour that ends on a control point curves back to the start point. That end
				// repeats the move's point, so it is marked implied.
				implied(path, new QuadraticSegment(controlX, controlY, startX, startY));
			}
			path.getSegments().addSegment(new CloseSegment(startX, startY));
			// contourEndPoints holds the inclusive last index of each contour, so the next contour
			// begins one past it.
			start = end + 1;
		}
	}

	private static boolean onCurve(GlyphOutline outline, int i)
	{
		return (outline.flags[i] & GlyfTable.SimpleFlags.ON_CURVE) != 0;
	}

	private static void implied(GlyphPath path, PathSegment segment)
	{
		segment.impliedEnd = true;
		path.getSegments().addSegment(segment);
	}

	/**
	 *  Bytes of a glyph record together with the font stream and glyph they came from.
	 */
	public static class GlyphData
	{
		/**
		 * Has no source and no id, and a zero-length byte array, so getBytes().length can be read
		 * without a null check.
		 */
		public static final GlyphData EMPTY = new GlyphData(null, null, new byte[0]);

		private FontStream source;
		private GlyphRef id;
		private byte[] bytes;

		public GlyphData(FontStream source, GlyphRef id, byte[] bytes)
		{
			this.source = source;
			this.id = id;
			this.bytes = bytes;
		}

		public FontStream getSource()
		{
			return source;
		}

		public GlyphRef getId()
		{
			return id;
		}

		public byte[] getBytes()
		{
			return bytes;
		}
	}
}
