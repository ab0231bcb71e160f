/*
 * No state of its own; OdfElement parses it from the reader and writes it back.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The draw:control element.
 */
public class ControlElement extends OdfElement
{
	public ControlElement(XmlReader reader)
	{
		super(reader);
	}

	public ControlElement()
	{
	}
}
