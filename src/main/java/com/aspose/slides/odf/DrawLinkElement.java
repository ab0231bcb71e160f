/*
 * Both constructors defer to OdfElement, which keeps attributes and children for writing back.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The draw:a element.
 */
public class DrawLinkElement extends OdfElement
{
	public DrawLinkElement(XmlReader reader)
	{
		super(reader);
	}

	public DrawLinkElement()
	{
	}
}
