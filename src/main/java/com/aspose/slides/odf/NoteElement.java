/*
 * Marker subtype of OdfElement; the base class reads, stores and writes back everything.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:note element.
 */
public class NoteElement extends OdfElement
{
	public NoteElement(XmlReader reader)
	{
		super(reader);
	}

	public NoteElement()
	{
	}
}
