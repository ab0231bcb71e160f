/*
 * Holds a feature tag and the lookup indices it applies; the array is kept as given, so changes
 * made to it show through getLookupIndices.
 */
package com.aspose.truetype;

/**
 *  An OpenType feature: its tag and the lookups it applies.
 */
public class FeatureInfo
{
	private String tag;
	private Integer[] lookupIndices;

	public FeatureInfo(String tag, Integer[] lookupIndices)
	{
		this.tag = tag;
		this.lookupIndices = lookupIndices;
	}

	public String getTag()
	{
		return tag;
	}

	public Integer[] getLookupIndices()
	{
		return lookupIndices;
	}
}
