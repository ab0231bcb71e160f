/*
 * Marker subtype of OdfElement; the base class reads, stores and writes back everything it holds,
 * in document order.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:reference-mark-start element.
 */
public class ReferenceMarkStartElement extends OdfElement
{
	public ReferenceMarkStartElement(XmlReader reader)
	{
		super(reader);
	}

	public ReferenceMarkStartElement()
	{
	}
}
