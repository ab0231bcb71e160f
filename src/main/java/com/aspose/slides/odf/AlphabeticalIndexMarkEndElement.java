/*
 * Two ways to build it: from an XmlReader, handed to OdfElement, or empty, with no reader at all.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:alphabetical-index-mark-end element.
 */
public class AlphabeticalIndexMarkEndElement extends OdfElement
{
	public AlphabeticalIndexMarkEndElement(XmlReader reader)
	{
		super(reader);
	}

	public AlphabeticalIndexMarkEndElement()
	{
	}
}
