/*
 * No state of its own; OdfElement parses it from the reader and writes it back again.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:sender-position element.
 */
public class SenderPositionElement extends OdfElement
{
	public SenderPositionElement(XmlReader reader)
	{
		super(reader);
	}

	public SenderPositionElement()
	{
	}
}
