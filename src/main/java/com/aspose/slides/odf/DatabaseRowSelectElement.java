/*
 * When nested in a parsed OdfElement, this element is stored as a plain OdfElement instead of this
 * type.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:database-row-select element.
 */
public class DatabaseRowSelectElement extends OdfElement
{
	public DatabaseRowSelectElement(XmlReader reader)
	{
		super(reader);
	}

	public DatabaseRowSelectElement()
	{
	}
}
