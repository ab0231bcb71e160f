/*
 * Both constructors defer to OdfElement, which keeps attributes and children for writing back.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The presentation:header element.
 */
public class HeaderElement extends OdfElement
{
	public HeaderElement(XmlReader reader)
	{
		super(reader);
	}

	public HeaderElement()
	{
	}
}
