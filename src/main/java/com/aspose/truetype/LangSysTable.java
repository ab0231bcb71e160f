/*
 * Holds a language system's required feature index and its feature indices, both indices into the
 * feature list that LayoutTable reads.
 */
package com.aspose.truetype;

/**
 *  Language system: the features a script applies; required feature 0xFFFF means none.
 */
public class LangSysTable
{
	private int requiredFeatureIndex;
	private Integer[] featureIndices;

	public LangSysTable(int requiredFeatureIndex, Integer[] featureIndices)
	{
		// The array is stored as given, so the caller and this object share it.
		this.requiredFeatureIndex = requiredFeatureIndex;
		this.featureIndices = featureIndices;
	}

	public int getRequiredFeatureIndex()
	{
		return requiredFeatureIndex;
	}

	public Integer[] getFeatureIndices()
	{
		return featureIndices;
	}
}
