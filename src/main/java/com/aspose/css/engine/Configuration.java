package com.aspose.css.engine;

import com.aspose.css.ResourceLoader;

/**
 * Settings of a style engine.
 */
public class Configuration
{
	private ResourceLoader resourceLoader;

	public Configuration()
	{
	}

	public Configuration(ResourceLoader resourceLoader)
	{
		this.resourceLoader = resourceLoader;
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
