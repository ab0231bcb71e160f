/*
 * Each operator is a pure static function on doubles. divide and squareRoot return 0 where plain
 * arithmetic would give Infinity or NaN.
 */
package com.aspose.truetype;

/**
 *  Arithmetic of the charstring operators.
 */
public final class ArithmeticOps
{
	private ArithmeticOps()
	{
	}

	public static double absolute(double a)
	{
		return Math.abs(a);
	}

	public static double add(double a, double b)
	{
		return a + b;
	}

	public static double subtract(double a, double b)
	{
		return a - b;
	}

	/**
	 *  a / b; division by zero gives 0.
	 */
	public static double divide(double a, double b)
	{
		// Example: divide(3, 0) gives 0, not Infinity.
		return b == 0.0 ? 0.0 : a / b;
	}

	public static double negate(double a)
	{
		return -a;
	}

	public static double multiply(double a, double b)
	{
		return a * b;
	}

	/**
	 *  Square root; a negative operand gives 0.
	 */
	public static double squareRoot(double a)
	{
		return a < 0.0 ? 0.0 : Math.sqrt(a);
	}
}
