/*
 * No state of its own; OdfElement parses it from the reader and writes it back again.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:paragraph-count element.
 */
public class ParagraphCountElement extends OdfElement
{
	public ParagraphCountElement(XmlReader reader)
	{
		super(reader);
	}

	public ParagraphCountElement()
	{
	}
}
