package com.aspose.css.fontface;

import com.aspose.slides.Collections.Generic.List;

/**
 * The descriptors of an @font-face rule that say where its font comes from.
 */
public class FontFaceDescriptor
{
	private final String family;
	private final List<FontSource> sources;

	public FontFaceDescriptor(String family, List<FontSource> sources)
	{
		this.family = family;
		this.sources = sources;
	}

	public final String getFamily()
	{
		return family;
	}

	public final List<FontSource> getSources()
	{
		return sources;
	}
}
