/*
 * One constructor passes an XmlReader to the OdfElement base; the other builds the element without
 * a reader.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:alphabetical-index-mark element.
 */
public class AlphabeticalIndexMarkElement extends OdfElement
{
	public AlphabeticalIndexMarkElement(XmlReader reader)
	{
		super(reader);
	}

	public AlphabeticalIndexMarkElement()
	{
	}
}
