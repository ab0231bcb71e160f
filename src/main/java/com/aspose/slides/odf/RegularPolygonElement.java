/*
 * Both constructors defer to OdfElement, which keeps this element's attributes and children for
 * writing back.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The draw:regular-polygon element.
 */
public class RegularPolygonElement extends OdfElement
{
	public RegularPolygonElement(XmlReader reader)
	{
		super(reader);
	}

	public RegularPolygonElement()
	{
	}
}
