/*
 * Carries no fields or methods; the reader constructor hands its argument straight to OdfElement.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:toc-mark-end element.
 */
public class TocMarkEndElement extends OdfElement
{
	public TocMarkEndElement(XmlReader reader)
	{
		super(reader);
	}

	public TocMarkEndElement()
	{
	}
}
