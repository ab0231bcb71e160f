/*
 * When nested in a parsed OdfElement, this element is stored as a plain OdfElement instead.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:sender-street element.
 */
public class SenderStreetElement extends OdfElement
{
	public SenderStreetElement(XmlReader reader)
	{
		super(reader);
	}

	public SenderStreetElement()
	{
	}
}
