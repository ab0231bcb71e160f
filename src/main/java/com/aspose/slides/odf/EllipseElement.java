/*
 * Marker subtype of OdfElement; the base class reads, stores and writes back everything.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The draw:ellipse element.
 */
public class EllipseElement extends OdfElement
{
	public EllipseElement(XmlReader reader)
	{
		super(reader);
	}

	public EllipseElement()
	{
	}
}
