/*
 * When nested in a parsed OdfElement, this element is stored as a plain OdfElement.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:keywords element.
 */
public class KeywordsElement extends OdfElement
{
	public KeywordsElement(XmlReader reader)
	{
		super(reader);
	}

	public KeywordsElement()
	{
	}
}
