/*
 * When nested in a parsed OdfElement, this element is stored as a plain OdfElement instead of this
 * type.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:hidden-paragraph element.
 */
public class HiddenParagraphElement extends OdfElement
{
	public HiddenParagraphElement(XmlReader reader)
	{
		super(reader);
	}

	public HiddenParagraphElement()
	{
	}
}
