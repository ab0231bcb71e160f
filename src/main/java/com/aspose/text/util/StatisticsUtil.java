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
		mean[0] = sum / values.size();
		double squares = 0;
		for (int i = 0; i < values.size(); i++)
		{
			double d = values.get_Item(i) - mean[0];
			squares += d * d;
		}
		deviation[0] = Math.sqrt(squares / values.size());
	}
}
