/*
 * No state of its own; OdfElement parses it from the reader and writes it back.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:chapter element.
 */
public class ChapterFieldElement extends OdfElement
{
	public ChapterFieldElement(XmlReader reader)
	{
		super(reader);
	}

	public ChapterFieldElement()
	{
	}
}
