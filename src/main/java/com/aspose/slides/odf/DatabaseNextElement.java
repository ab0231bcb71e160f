/*
 * Adds nothing to OdfElement: the reader constructor parses via the base, the other takes its
 * default.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:database-next element.
 */
public class DatabaseNextElement extends OdfElement
{
	public DatabaseNextElement(XmlReader reader)
	{
		super(reader);
	}

	public DatabaseNextElement()
	{
	}
}
