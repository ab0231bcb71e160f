/*
 * Marker subtype of OdfElement; the base class reads, stores and writes back everything.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:database-name element.
 */
public class DatabaseNameElement extends OdfElement
{
	public DatabaseNameElement(XmlReader reader)
	{
		super(reader);
	}

	public DatabaseNameElement()
	{
	}
}
