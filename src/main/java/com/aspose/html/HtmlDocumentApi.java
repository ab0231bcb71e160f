/*
 * Interface that adds to DocumentStyle the per-element style lookups, the output handler and text
 * writing for one HTML document. The inline-style and computed-style lookups differ in that only
 * the computed one takes a pseudo-element type.
 */
package com.aspose.html;

import com.aspose.css.CssStyleDeclaration;
import com.aspose.css.DocumentStyle;
import com.aspose.html.rendering.OutputHandler;
import com.aspose.xml.dom.api.XmlElementNode;

/**
 * An HTML document as its elements and scripts see it: its style, its output and document.write.
 */
public interface HtmlDocumentApi extends DocumentStyle
{
	/**
	 * The declarations of the element's style attribute.
	 */
	CssStyleDeclaration getStyleOf(XmlElementNode element, String styleName);

	OutputHandler getHandler();

	/**
	 * The element's computed style for a pseudo-element (null for the element itself).
	 */
	CssStyleDeclaration getComputedStyle(XmlElementNode element, String elementType);

	void writeText(String text);

	void writeLine(String text);
}
