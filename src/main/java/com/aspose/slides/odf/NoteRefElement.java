/*
 * Adds nothing to OdfElement; both constructors simply defer to the base class.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:note-ref element.
 */
public class NoteRefElement extends OdfElement
{
	public NoteRefElement(XmlReader reader)
	{
		super(reader);
	}

	public NoteRefElement()
	{
	}
}
