/*
 * When nested in a parsed OdfElement, this element is stored as a plain OdfElement.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The draw:polyline element.
 */
public class PolylineElement extends OdfElement
{
	public PolylineElement(XmlReader reader)
	{
		super(reader);
	}

	public PolylineElement()
	{
	}
}
