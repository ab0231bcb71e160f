/*
 * Marker subtype of OdfElement; the base class reads, stores and writes back everything.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:print-time element.
 */
public class PrintTimeElement extends OdfElement
{
	public PrintTimeElement(XmlReader reader)
	{
		super(reader);
	}

	public PrintTimeElement()
	{
	}
}
