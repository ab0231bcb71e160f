/*
 * Marker subtype of OdfElement; the base class reads, stores and writes back everything it holds,
 * in order.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:sender-phone-work element.
 */
public class SenderWorkPhoneElement extends OdfElement
{
	public SenderWorkPhoneElement(XmlReader reader)
	{
		super(reader);
	}

	public SenderWorkPhoneElement()
	{
	}
}
