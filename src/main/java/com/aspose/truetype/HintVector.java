/*
 * Keeps a direction as a unit vector. set(3, 4) stores (0.6, 0.8), and a zero vector stays (0, 0)
 * rather than dividing by zero.
 */
package com.aspose.truetype;

/**
 *  Direction of a hinting vector (freedom, projection).
 */
public class HintVector
{
	private double x;
	private double y;

	public HintVector(double x, double y)
	{
		set(x, y);
	}

	/**
	 *  Sets the direction; it is kept as a unit vector.
	 */
	public void set(double x, double y)
	{
		double length = Math.sqrt(x * x + y * y);
		this.x = length == 0 ? 0 : x / length;
		this.y = length == 0 ? 0 : y / length;
	}

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}
}
