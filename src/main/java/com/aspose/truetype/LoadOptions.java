/*
 * Holds one flag, fixed at construction, that decides what a font subset copies from its font.
 */
package com.aspose.truetype;

/**
 *  Options of a font subset.
 */
public class LoadOptions
{
	private boolean metricsOnly;

	public LoadOptions(boolean metricsOnly)
	{
		this.metricsOnly = metricsOnly;
	}

	/**
	 *  The subset takes the names and metrics of its font only; otherwise it also shares the glyph
	 *  data of the font, so that glyphs read from it are copied as they are, and takes its
	 *  hinting programs.
	 */
	public boolean isMetricsOnly()
	{
		return metricsOnly;
	}
}
