/*
 * Both constructors defer to OdfElement, which keeps this element's attributes and children for
 * writing back.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:sender-state-or-province element.
 */
public class SenderStateElement extends OdfElement
{
	public SenderStateElement(XmlReader reader)
	{
		super(reader);
	}

	public SenderStateElement()
	{
	}
}
