/*
 * When nested in a parsed OdfElement, this element is stored as a plain OdfElement instead.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:sender-lastname element.
 */
public class SenderLastNameElement extends OdfElement
{
	public SenderLastNameElement(XmlReader reader)
	{
		super(reader);
	}

	public SenderLastNameElement()
	{
	}
}
