/*
 * Adds nothing to OdfElement: the reader constructor parses via the base, the other takes its
 * default.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:placeholder element.
 */
public class PlaceholderElement extends OdfElement
{
	public PlaceholderElement(XmlReader reader)
	{
		super(reader);
	}

	public PlaceholderElement()
	{
	}
}
