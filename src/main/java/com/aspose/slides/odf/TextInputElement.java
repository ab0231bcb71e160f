/*
 * Marker subtype of OdfElement; the base class reads, stores and writes back everything.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:text-input element.
 */
public class TextInputElement extends OdfElement
{
	public TextInputElement(XmlReader reader)
	{
		super(reader);
	}

	public TextInputElement()
	{
	}
}
