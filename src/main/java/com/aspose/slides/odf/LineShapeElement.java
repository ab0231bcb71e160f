/*
 * Marker subtype of OdfElement; the base class reads, stores and writes back everything.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The draw:line element.
 */
public class LineShapeElement extends OdfElement
{
	public LineShapeElement(XmlReader reader)
	{
		super(reader);
	}

	public LineShapeElement()
	{
	}
}
