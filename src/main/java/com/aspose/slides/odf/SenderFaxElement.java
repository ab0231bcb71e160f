/*
 * Marker subtype of OdfElement; the base class reads, stores and writes back everything.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:sender-fax element.
 */
public class SenderFaxElement extends OdfElement
{
	public SenderFaxElement(XmlReader reader)
	{
		super(reader);
	}

	public SenderFaxElement()
	{
	}
}
