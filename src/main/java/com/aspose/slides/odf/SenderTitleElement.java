/*
 * No state of its own; OdfElement parses it from the reader and writes it back again.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:sender-title element.
 */
public class SenderTitleElement extends OdfElement
{
	public SenderTitleElement(XmlReader reader)
	{
		super(reader);
	}

	public SenderTitleElement()
	{
	}
}
