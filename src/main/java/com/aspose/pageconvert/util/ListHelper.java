/*
 * Finds the index of the smallest value in a boxed list or a primitive array, and returns it
 * through a one-element array that the caller supplies.
 */
package com.aspose.pageconvert.util;

import com.aspose.slides.Collections.Generic.List;

/**
 * Picks values from lists.
 */
public final class ListHelper
{
	private ListHelper()
	{
	}

	/**
	 * Gives the index of the smallest value, the first of equal ones; -1 for an empty list.
	 */
	public static void findBestIndex(List<Double> values, int[] index)
	{
		index[0] = -1;
		for (int i = 0; i < values.size(); i++)
		{
			// Strict less-than keeps the earliest of equal values: for 3, 1, 1 the result is 1.
			if (index[0] < 0 || values.get_Item(i) < values.get_Item(index[0]))
			{
				index[0] = i;
			}
		}
	}

	public static void findBestIndex(double[] values, int[] index)
	{
		// The same rule applies as in the list form: -1 for an empty array, and the first of equal
		// minima otherwise.
		index[0] = -1;
		for (int i = 0; i < values.length; i++)
		{
			if (index[0] < 0 || values[i] < values[index[0]])
			{
				index[0] = i;
			}
		}
	}
}
