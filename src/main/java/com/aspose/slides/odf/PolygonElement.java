/*
 * Both constructors defer to OdfElement, which keeps attributes and children for writing back.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The draw:polygon element.
 */
public class PolygonElement extends OdfElement
{
	public PolygonElement(XmlReader reader)
	{
		super(reader);
	}

	public PolygonElement()
	{
	}
}
