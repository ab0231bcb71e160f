/*
 * Both constructors defer to OdfElement, which keeps this element's attributes and children for
 * writing back.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The draw:measure element.
 */
public class MeasureShapeElement extends OdfElement
{
	public MeasureShapeElement(XmlReader reader)
	{
		super(reader);
	}

	public MeasureShapeElement()
	{
	}
}
