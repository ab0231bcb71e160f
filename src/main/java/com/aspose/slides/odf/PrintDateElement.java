/*
 * No state of its own; OdfElement parses it from the reader and writes it back.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:print-date element.
 */
public class PrintDateElement extends OdfElement
{
	public PrintDateElement(XmlReader reader)
	{
		super(reader);
	}

	public PrintDateElement()
	{
	}
}
