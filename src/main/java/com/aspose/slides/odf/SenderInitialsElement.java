/*
 * Both constructors defer to OdfElement, which keeps this element's attributes and children for
 * writing back.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:sender-initials element.
 */
public class SenderInitialsElement extends OdfElement
{
	public SenderInitialsElement(XmlReader reader)
	{
		super(reader);
	}

	public SenderInitialsElement()
	{
	}
}
