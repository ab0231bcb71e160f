/*
 * The reader constructor defers entirely to OdfElement, and the no-argument constructor makes an
 * instance with no input.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:alphabetical-index-mark-start element.
 */
public class AlphabeticalIndexMarkStartElement extends OdfElement
{
	public AlphabeticalIndexMarkStartElement(XmlReader reader)
	{
		super(reader);
	}

	public AlphabeticalIndexMarkStartElement()
	{
	}
}
