/*
 * No state of its own; OdfElement parses it from the reader and writes it back again.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:sender-email element.
 */
public class SenderEmailElement extends OdfElement
{
	public SenderEmailElement(XmlReader reader)
	{
		super(reader);
	}

	public SenderEmailElement()
	{
	}
}
