/*
 * No state of its own; OdfElement parses it from the reader and writes it back, attributes first,
 * then children.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:modification-time element.
 */
public class ModificationTimeElement extends OdfElement
{
	public ModificationTimeElement(XmlReader reader)
	{
		super(reader);
	}

	public ModificationTimeElement()
	{
	}
}
