/*
 * Marker subtype of OdfElement; the base class reads, stores and writes back everything.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:subject element.
 */
public class SubjectElement extends OdfElement
{
	public SubjectElement(XmlReader reader)
	{
		super(reader);
	}

	public SubjectElement()
	{
	}
}
