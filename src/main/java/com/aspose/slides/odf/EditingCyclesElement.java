/*
 * When nested in a parsed OdfElement, this element is stored as a plain OdfElement instead.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:editing-cycles element.
 */
public class EditingCyclesElement extends OdfElement
{
	public EditingCyclesElement(XmlReader reader)
	{
		super(reader);
	}

	public EditingCyclesElement()
	{
	}
}
