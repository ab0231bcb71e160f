/*
 * No state of its own; OdfElement parses it from the reader and writes it back, attributes first,
 * then children.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:reference-mark-end element.
 */
public class ReferenceMarkEndElement extends OdfElement
{
	public ReferenceMarkEndElement(XmlReader reader)
	{
		super(reader);
	}

	public ReferenceMarkEndElement()
	{
	}
}
