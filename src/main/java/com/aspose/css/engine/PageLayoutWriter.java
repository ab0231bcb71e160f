/*
 * StyleOwner extension that adds access to a style sheet loader and the output Device.
 */
package com.aspose.css.engine;

import com.aspose.dom.css.StyleSheetLoader;

/**
 * The document view a style engine serves: it loads named style sheets and knows its device.
 */
public interface PageLayoutWriter extends StyleOwner
{
	StyleSheetLoader getStyleSheetLoader();

	Device getDevice();
}
