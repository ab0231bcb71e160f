package com.aspose.p6a2feef8.pa2137a2a;

import com.aspose.css.ResourceLoader;

/**
 * What a style engine is made with: the loader of the resources its sheets refer to, and the
 * settings they are compiled with.
 */
public class d
{
	private final ResourceLoader resourceLoader;
	private final com.aspose.p6a2feef8.pbdb106a0.i settings;

	public d(ResourceLoader resourceLoader, com.aspose.p6a2feef8.pbdb106a0.i settings)
	{
		this.resourceLoader = resourceLoader;
		this.settings = settings;
	}

	public final ResourceLoader getResourceLoader()
	{
		return resourceLoader;
	}
}
