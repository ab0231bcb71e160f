/*
 * Both constructors defer to OdfElement, which keeps attributes and children for writing back.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The draw:caption element.
 */
public class CaptionElement extends OdfElement
{
	public CaptionElement(XmlReader reader)
	{
		super(reader);
	}

	public CaptionElement()
	{
	}
}
