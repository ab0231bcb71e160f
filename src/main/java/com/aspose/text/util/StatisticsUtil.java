/*
 * Computes summary statistics over lists of doubles. Extra results come back through one-element
 * arrays that the caller allocates and reads after the call.
 */
package com.aspose.text.util;

import com.aspose.slides.Collections.Generic.List;

/**
 * Statistics of measured values.
 */
public final class StatisticsUtil
{
	private StatisticsUtil()
	{
	}

	/**
	 * The mean and the population standard deviation of the values.
	 */
	public static void computeMeanAndDeviation(List<Double> values, double[] mean, double[] deviation)
	{
		double sum = 0;
		for (int i = 0; i < values.size(); i++)
		{
			sum += values.get_Item(i);
		}
		// An empty list divides zero by zero, so the mean and the deviation both come out as NaN.
		mean[0] = sum / values.size();
		double squares = 0;
		for (int i = 0; i < values.size(); i++)
		{
			double d = values.get_Item(i) - mean[0];
			squares += d * d;
		}
		deviation[0] = Math.sqrt(squares / values.size());
	}

	/**
	 * The correlation of the values with their positions. The mean comes out as the anchor and the
	 * largest value as the peak.
	 */
	public static double correlate(List<Double> values, double[] anchor, double[] peak)
	{
		int count = values.size();
		double sum = 0;
		double max = Double.NEGATIVE_INFINITY;
		for (int i = 0; i < count; i++)
		{
			sum += values.get_Item(i);
			max = Math.max(max, values.get_Item(i));
		}
		anchor[0] = count == 0 ? 0 : sum / count;
		peak[0] = count == 0 ? 0 : max;
		// This is the Pearson correlation of value against position, where positions 0 to count-1
		// have mean (count-1)/2. Example: values 1, 2, 3 give a mean index of 1, covariance 2,
		// index squares 2 and value squares 2, so the result is 1.0.
		double meanIndex = (count - 1) / 2.0;
		double covariance = 0;
		double indexSquares = 0;
		double valueSquares = 0;
		for (int i = 0; i < count; i++)
		{
			double di = i - meanIndex;
			double dv = values.get_Item(i) - anchor[0];
			covariance += di * dv;
			indexSquares += di * di;
			valueSquares += dv * dv;
		}
		// A single value, or values that are all equal, give 0 instead of a division by zero.
		return indexSquares == 0 || valueSquares == 0 ? 0 : covariance / Math.sqrt(indexSquares * valueSquares);
	}

	/**
	 * The smallest gap, with its index.
	 */
	public static double findSplitIndex(List<Double> gaps, int[] index)
	{
		// Ties keep the earlier index because the comparison is strict. The list must hold at
		// least one gap, since item 0 is always read.
		index[0] = 0;
		for (int i = 1; i < gaps.size(); i++)
		{
			if (gaps.get_Item(i) < gaps.get_Item(index[0]))
				index[0] = i;
		}
		return gaps.get_Item(index[0]);
	}
}
