/*
 * Marker subtype of OdfElement; the base class reads, stores and writes back everything.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:a element.
 */
public class HyperlinkElement extends OdfElement
{
	public HyperlinkElement(XmlReader reader)
	{
		super(reader);
	}

	public HyperlinkElement()
	{
	}
}
