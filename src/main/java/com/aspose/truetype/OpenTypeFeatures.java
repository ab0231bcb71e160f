/*
 * Lists the shaping feature tags as a fixed, ordered array in which every entry has null lookups,
 * so only the tag and the position matter. The class has no instances.
 */
package com.aspose.truetype;

/**
 *  The OpenType features applied in shaping.
 */
public final class OpenTypeFeatures
{
	/**
	 *  Features in the order they are applied.
	 */
	public static final FeatureInfo[] features = {
		new FeatureInfo("ccmp", null), new FeatureInfo("locl", null), new FeatureInfo("isol", null),
		new FeatureInfo("fina", null), new FeatureInfo("medi", null), new FeatureInfo("init", null),
		new FeatureInfo("rlig", null), new FeatureInfo("calt", null), new FeatureInfo("liga", null),
		new FeatureInfo("clig", null), new FeatureInfo("kern", null), new FeatureInfo("mark", null),
		new FeatureInfo("mkmk", null)
	};

	private OpenTypeFeatures()
	{
	}
}
