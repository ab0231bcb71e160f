/*
 * Holds the mutable drawing position of a charstring run and the start of its open contour, which
 * package code sets and clears.
 */
package com.aspose.truetype;

/**
 *  Drawing state of a charstring run.
 */
public class InterpreterState
{
	/**
	 * Starts at the origin. getCurrentPoint returns this object itself, not a copy.
	 */
	private DoublePoint currentPoint = new DoublePoint(0.0, 0.0);
	private DoublePoint contourStart;

	/**
	 *  The current point, in charstring units.
	 */
	public DoublePoint getCurrentPoint()
	{
		return currentPoint;
	}

	/**
	 *  Start of the open contour, null when no contour is open.
	 */
	DoublePoint getContourStart()
	{
		return contourStart;
	}

	void setContourStart(DoublePoint value)
	{
		contourStart = value;
	}
}
