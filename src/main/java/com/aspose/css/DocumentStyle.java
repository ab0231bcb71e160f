/*
 * Entry point from a document to its styling: the sheets that apply, an override declaration per
 * element and pseudo-element, page styles stored and fetched by name, and the loader and engine
 * that bring style in and parse it.
 */
package com.aspose.css;

import com.aspose.css.engine.CssEngine;
import com.aspose.css.engine.values.PropertyValues;
import com.aspose.dom.css.StyleSheetLoader;
import com.aspose.xml.dom.api.ElementApi;

/**
 * A styled document: its style sheets, the override style of its elements and the named styles
 * of its pages by page selector name.
 */
public interface DocumentStyle
{
	StyleSheetList getStyleSheets();

	CssStyleDeclaration getOverrideStyle(ElementApi element, String pseudoElement);

	PropertyValues getNamedStyle(String elementType);

	void setNamedStyle(String elementType, PropertyValues value);

	StyleSheetLoader getStyleSheetLoader();

	/**
	 * The engine that styles the document; it parses the elements' style attributes.
	 */
	CssEngine getStyleEngine();
}
