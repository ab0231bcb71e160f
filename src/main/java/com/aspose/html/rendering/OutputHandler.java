/*
 * Declares what a renderer needs from its host, on top of PageLayoutWriter: style application for
 * an element tree and two sinks for text.
 */
package com.aspose.html.rendering;

import com.aspose.css.StyledElement;
import com.aspose.css.engine.PageLayoutWriter;

/**
 * Where a document is rendered to, supplied by the caller: it knows its device and loads linked
 * style sheets, applies style to elements, and takes the text scripts write.
 */
public interface OutputHandler extends PageLayoutWriter
{
	/**
	 * Computes and caches the style of the element and its descendants.
	 */
	void applyStyle(StyledElement element);

	void writeText(String text);

	void writeLine(String text);
}
