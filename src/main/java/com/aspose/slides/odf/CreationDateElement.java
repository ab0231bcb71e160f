/*
 * Marker subtype of OdfElement; the base class reads, stores and writes back everything.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:creation-date element.
 */
public class CreationDateElement extends OdfElement
{
	public CreationDateElement(XmlReader reader)
	{
		super(reader);
	}

	public CreationDateElement()
	{
	}
}
