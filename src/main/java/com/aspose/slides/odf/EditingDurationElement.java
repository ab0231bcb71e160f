/*
 * No state of its own; OdfElement parses it from the reader and writes it back again.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:editing-duration element.
 */
public class EditingDurationElement extends OdfElement
{
	public EditingDurationElement(XmlReader reader)
	{
		super(reader);
	}

	public EditingDurationElement()
	{
	}
}
