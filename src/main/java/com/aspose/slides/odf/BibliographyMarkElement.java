/*
 * Constructed from an XmlReader passed to the OdfElement base, or with no reader at all.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:bibliography-mark element.
 */
public class BibliographyMarkElement extends OdfElement
{
	public BibliographyMarkElement(XmlReader reader)
	{
		super(reader);
	}

	public BibliographyMarkElement()
	{
	}
}
