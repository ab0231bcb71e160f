/*
 * Marker subtype of OdfElement; the base class reads, stores and writes back everything.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:page-number element.
 */
public class PageNumberElement extends OdfElement
{
	public PageNumberElement(XmlReader reader)
	{
		super(reader);
	}

	public PageNumberElement()
	{
	}
}
