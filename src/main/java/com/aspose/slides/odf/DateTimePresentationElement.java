/*
 * Both constructors defer to OdfElement, which keeps this element's attributes and children for
 * writing it back.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The presentation:date-time element.
 */
public class DateTimePresentationElement extends OdfElement
{
	public DateTimePresentationElement(XmlReader reader)
	{
		super(reader);
	}

	public DateTimePresentationElement()
	{
	}
}
