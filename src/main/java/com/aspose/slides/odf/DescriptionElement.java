/*
 * Adds nothing to OdfElement: the reader constructor parses via the base, the other takes its
 * default.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:description element.
 */
public class DescriptionElement extends OdfElement
{
	public DescriptionElement(XmlReader reader)
	{
		super(reader);
	}

	public DescriptionElement()
	{
	}
}
