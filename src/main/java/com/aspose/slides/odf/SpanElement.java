/*
 * No state of its own; OdfElement parses it from the reader and writes it back.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:span element.
 */
public class SpanElement extends OdfElement
{
	public SpanElement(XmlReader reader)
	{
		super(reader);
	}

	public SpanElement()
	{
	}
}
