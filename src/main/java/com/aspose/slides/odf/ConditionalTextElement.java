/*
 * Both constructors defer to OdfElement, which keeps this element's attributes and children for
 * writing back.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:conditional-text element.
 */
public class ConditionalTextElement extends OdfElement
{
	public ConditionalTextElement(XmlReader reader)
	{
		super(reader);
	}

	public ConditionalTextElement()
	{
	}
}
