/*
 * When nested in a parsed OdfElement, this element is stored as a plain OdfElement.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:ruby element.
 */
public class RubyElement extends OdfElement
{
	public RubyElement(XmlReader reader)
	{
		super(reader);
	}

	public RubyElement()
	{
	}
}
