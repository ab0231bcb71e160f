/*
 * Links a renderer's style view back to the element it describes.
 */
package com.aspose.css;

import com.aspose.xml.dom.api.ElementApi;

/**
 * The style of one element as a renderer reads it.
 */
public interface StyleView
{
	ElementApi getElement();
}
