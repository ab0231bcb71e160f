/*
 * Adds nothing to OdfElement: the reader constructor parses via the base, the other takes its
 * default.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:sender-phone-private element.
 */
public class SenderPrivatePhoneElement extends OdfElement
{
	public SenderPrivatePhoneElement(XmlReader reader)
	{
		super(reader);
	}

	public SenderPrivatePhoneElement()
	{
	}
}
