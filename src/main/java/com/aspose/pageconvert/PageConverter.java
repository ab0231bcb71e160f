/*
 * A static entry point that builds an ApsPageConverter from the options, sets its flatten flag and
 * returns the layer it makes from the page. The flag is set before convertPage so that it applies
 * to that conversion.
 */
package com.aspose.pageconvert;

import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page;

/**
 * Converts pages into layers.
 */
public final class PageConverter
{
	private PageConverter()
	{
	}

	/**
	 * Converts a page into its root layer; with flatten set, images are drawn into new bitmaps.
	 */
	public static Layer convertPage(Page page, RenderOptions options, boolean flatten)
	{
		ApsPageConverter converter = new ApsPageConverter(options);
		converter.setFlatten(flatten);
		return converter.convertPage(page);
	}
}
