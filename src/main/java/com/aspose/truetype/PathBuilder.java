/*
 * Appends the segments a charstring run produces to a glyph's path, closes a trailing open contour
 * in finish, and copies whole paths shifted by an offset. The glyph's path list is written
 * directly, so each segment is in the glyph as soon as it is added.
 */
package com.aspose.truetype;

/**
 *  Adds the segments a charstring makes to the path of a glyph.
 */
public class PathBuilder
{
	private Glyph glyph;

	public PathBuilder(Glyph glyph)
	{
		this.glyph = glyph;
	}

	public void setWidth(double width, double height)
	{
		// Only the width is stored; height is not used.
		glyph.setAdvanceWidth(width);
	}

	public void moveTo(MoveToSegment segment)
	{
		glyph.getPath().getSegments().addSegment(segment);
	}

	public void lineTo(LineToSegment segment)
	{
		glyph.getPath().getSegments().addSegment(segment);
	}

	public void curveTo(CurveToSegment segment)
	{
		glyph.getPath().getSegments().addSegment(segment);
	}

	public void closePath(ClosePathSegment segment)
	{
		glyph.getPath().getSegments().addSegment(segment);
	}

	/**
	 *  Ends the path: an open contour is closed.
	 */
	public void finish()
	{
		int count = glyph.getPath().getSegments().size();
		// An empty path stays empty, and a path that already ends in a contour end gets no second
		// close.
		if (count > 0 && !(glyph.getPath().getSegments().get(count - 1) instanceof ContourEnd))
		{
			glyph.getPath().getSegments().addSegment(new ClosePathSegment());
		}
	}

	public void appendPath(GlyphPath path)
	{
		appendPathOffset(path, 0.0, 0.0);
	}

	/**
	 *  Adds the segments of another path moved by (x, y).
	 */
	public void appendPathOffset(GlyphPath path, double x, double y)
	{
		for (PathSegment s : path.getSegments())
		{
			// MoveToSegment must be tested before LineSegment, because it is a subclass and would
			// otherwise be copied as a line.
			if (s instanceof MoveToSegment)
			{
				moveTo(new MoveToSegment(((MoveToSegment)s).getX() + x, ((MoveToSegment)s).getY() + y));
			}
			else if (s instanceof LineSegment)
			{
				// Every other line type, LineToSegment included, is copied as a LineToSegment.
				lineTo(new LineToSegment(((LineSegment)s).getX() + x, ((LineSegment)s).getY() + y));
			}
			else if (s instanceof CubicSegment)
			{
				CubicSegment c = (CubicSegment)s;
				// All three points shift by the same (x, y). Moving by (100, 0) turns a curve
				// ending at (10, 20) into one ending at (110, 20).
				curveTo(new CurveToSegment(c.getControl1X() + x, c.getControl1Y() + y, c.getControl2X() + x, c.getControl2Y() + y, c.getEndX() + x, c.getEndY() + y));
			}
			else if (s instanceof ContourEnd)
			{
				// Any contour end becomes a new ClosePathSegment.
				closePath(new ClosePathSegment());
			}
		}
	}
}
