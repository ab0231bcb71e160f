/*
 * Mutable settings for a style engine. It holds a resource loader that can be replaced after
 * construction and a settings object fixed by the three-argument constructor.
 */
package com.aspose.css.engine;

import com.aspose.css.ResourceLoader;

/**
 * Settings of a style engine.
 */
public class Configuration
{
	private ResourceLoader resourceLoader;
	/**
	 * Set only by the three-argument constructor; null otherwise.
	 */
	private com.aspose.p6a2feef8.pbdb106a0.i settings;

	public Configuration()
	{
	}

	public Configuration(ResourceLoader resourceLoader)
	{
		this.resourceLoader = resourceLoader;
	}

	/** The loader, with the settings the document's sheets are compiled with. */
	public Configuration(ResourceLoader resourceLoader, com.aspose.p6a2feef8.pbdb106a0.i settings)
	{
		this(resourceLoader);
		this.settings = settings;
	}

	public final ResourceLoader getResourceLoader()
	{
		return resourceLoader;
	}

	public final void setResourceLoader(ResourceLoader value)
	{
		resourceLoader = value;
	}
}
