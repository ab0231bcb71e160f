package com.aspose.css;

/**
 * Loads the resources a style sheet refers to.
 */
public interface ResourceLoader
{
	ResourceResponse load(Object context, RequestUri uri);
}
