/*
 * Marker subtype of OdfElement; the base class reads, stores and writes back everything it holds,
 * in order.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:sender-postal-code element.
 */
public class SenderPostalCodeElement extends OdfElement
{
	public SenderPostalCodeElement(XmlReader reader)
	{
		super(reader);
	}

	public SenderPostalCodeElement()
	{
	}
}
