/*
 * Offers two static helpers: sortedIndices returns the indices that put a float array in order,
 * and scale multiplies a value by a factor.
 */
package com.aspose.pageconvert;

/**
 * Orders and converts arrays of values.
 */
public final class ArrayUtil
{
	private ArrayUtil()
	{
	}

	/**
	 * The indices of the values in ascending order of value; equal values keep their order.
	 */
	public static int[] sortedIndices(float[] values)
	{
		Integer[] order = new Integer[values.length];
		for (int i = 0; i < order.length; i++)
		{
			order[i] = i;
		}
		// Sorting an Integer array uses a stable sort, so equal values keep index order.
		// Float.compare places NaN after all numbers and -0.0 before 0.0. For example, {3, 1, 2}
		// gives {1, 2, 0}.
		java.util.Arrays.sort(order, (a, b) -> Float.compare(values[a], values[b]));
		int[] result = new int[order.length];
		for (int i = 0; i < order.length; i++)
		{
			result[i] = order[i];
		}
		return result;
	}

	/**
	 * The value in the units of the given scale.
	 */
	public static float scale(float value, float factor)
	{
		return value * factor;
	}
}
