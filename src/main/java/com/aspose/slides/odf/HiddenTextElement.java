/*
 * No state of its own; OdfElement parses it from the reader and writes it back again.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:hidden-text element.
 */
public class HiddenTextElement extends OdfElement
{
	public HiddenTextElement(XmlReader reader)
	{
		super(reader);
	}

	public HiddenTextElement()
	{
	}
}
