/*
 * Both constructors defer to OdfElement, which keeps attributes and children for writing back.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The draw:rect element.
 */
public class RectangleElement extends OdfElement
{
	public RectangleElement(XmlReader reader)
	{
		super(reader);
	}

	public RectangleElement()
	{
	}
}
