/*
 * Carries the scale factor applied to the outlines of a charstring run.
 */
package com.aspose.truetype;

/**
 *  Settings of a charstring run.
 */
public class InterpreterContext
{
	private double scale;

	public InterpreterContext()
	{
		// 1.0 leaves outlines at charstring size.
		this(1.0);
	}

	/**
	 *  The outlines made are scaled by scale.
	 */
	public InterpreterContext(double scale)
	{
		this.scale = scale;
	}

	public double getScale()
	{
		return scale;
	}
}
