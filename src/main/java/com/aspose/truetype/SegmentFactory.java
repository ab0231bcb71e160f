/*
 * Builds path segments for charstring drawing operators. Each delta is added to the interpreter's
 * current point, which stays unscaled, and only the emitted coordinates are multiplied by the
 * context scale. A move also records the contour start, which closing reads and clears.
 */
package com.aspose.truetype;

/**
 *  Makes the path segments of charstring operators from relative moves; the points are
 *  absolute and scaled.
 */
public final class SegmentFactory
{
	private SegmentFactory()
	{
	}

	private static DoublePoint advance(BaseInterpreter interpreter, double dx, double dy)
	{
		DoublePoint current = interpreter.getState().getCurrentPoint();
		DoublePoint next = new DoublePoint(current.getX() + dx, current.getY() + dy);
		// The state's current point becomes the new point, so the next operator continues from
		// here.
		current.set(next);
		return next;
	}

	/**
	 *  Starts a contour at the current point moved by (dx, dy).
	 */
	public static MoveToSegment createMoveTo(BaseInterpreter interpreter, double dx, double dy)
	{
		DoublePoint p = advance(interpreter, dx, dy);
		interpreter.getState().setContourStart(p);
		double s = interpreter.getContext().getScale();
		// With current point (10, 0), deltas (5, 5) and scale 0.5, the state holds (15, 5) and the
		// segment gets (7.5, 2.5).
		return new MoveToSegment(p.getX() * s, p.getY() * s);
	}

	public static LineToSegment createLineTo(BaseInterpreter interpreter, double dx, double dy)
	{
		DoublePoint p = advance(interpreter, dx, dy);
		double s = interpreter.getContext().getScale();
		return new LineToSegment(p.getX() * s, p.getY() * s);
	}

	/**
	 *  A curve whose two control points and end point are each relative to the point before.
	 */
	public static CurveToSegment createCurveTo(BaseInterpreter interpreter, double dxa, double dya, double dxb, double dyb, double dxc, double dyc)
	{
		double s = interpreter.getContext().getScale();
		// Three advances in turn make each point relative to the one before and leave the current
		// point at the end: from (0, 0) with deltas (10, 0), (10, 10), (0, 10) and scale 1 the
		// points are (10, 0), (20, 10), (20, 20).
		DoublePoint a = advance(interpreter, dxa, dya);
		DoublePoint b = advance(interpreter, dxb, dyb);
		DoublePoint c = advance(interpreter, dxc, dyc);
		return new CurveToSegment(a.getX() * s, a.getY() * s, b.getX() * s, b.getY() * s, c.getX() * s, c.getY() * s);
	}

	/**
	 *  Closes the open contour; null when no contour is open.
	 */
	public static ClosePathSegment createClosePath(BaseInterpreter interpreter)
	{
		if (interpreter.getState().getContourStart() == null)
		{
			return null;
		}
		// Clearing the start makes a second close in a row return null; the current point is left
		// where it was.
		interpreter.getState().setContourStart(null);
		return new ClosePathSegment();
	}
}
