/*
 * No state of its own; OdfElement parses it from the reader and writes it back.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:date element.
 */
public class DateFieldElement extends OdfElement
{
	public DateFieldElement(XmlReader reader)
	{
		super(reader);
	}

	public DateFieldElement()
	{
	}
}
