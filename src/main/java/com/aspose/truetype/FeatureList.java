/*
 * Package-visible feature list filled by code in this package; getFeature throws
 * IndexOutOfBoundsException for an index out of range.
 */
package com.aspose.truetype;

import java.util.ArrayList;

/**
 *  Features of an OpenType layout table by index.
 */
public class FeatureList
{
	ArrayList<FeatureInfo> features = new ArrayList<FeatureInfo>();

	public FeatureInfo getFeature(int index)
	{
		return features.get(index);
	}
}
