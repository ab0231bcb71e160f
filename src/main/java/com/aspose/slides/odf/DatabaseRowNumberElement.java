/*
 * Both constructors defer to OdfElement, which keeps this element's attributes and children for
 * writing back.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:database-row-number element.
 */
public class DatabaseRowNumberElement extends OdfElement
{
	public DatabaseRowNumberElement(XmlReader reader)
	{
		super(reader);
	}

	public DatabaseRowNumberElement()
	{
	}
}
