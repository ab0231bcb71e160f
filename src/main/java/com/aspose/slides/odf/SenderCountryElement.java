/*
 * When nested in a parsed OdfElement, this element is stored as a plain OdfElement instead.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:sender-country element.
 */
public class SenderCountryElement extends OdfElement
{
	public SenderCountryElement(XmlReader reader)
	{
		super(reader);
	}

	public SenderCountryElement()
	{
	}
}
