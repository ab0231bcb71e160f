package com.aspose.css;

import com.aspose.css.engine.CssEngine;

/**
 * Loads the resources a style sheet refers to.
 */
public interface ResourceLoader
{
	ResourceResponse load(CssEngine context, RequestUri uri);
}
