/*
 * Both constructors defer to OdfElement, which keeps attributes and children for writing back.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:creator element.
 */
public class CreatorElement extends OdfElement
{
	public CreatorElement(XmlReader reader)
	{
		super(reader);
	}

	public CreatorElement()
	{
	}
}
