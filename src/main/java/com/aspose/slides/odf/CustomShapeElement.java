/*
 * When nested in a parsed OdfElement, this element is stored as a plain OdfElement instead.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The draw:custom-shape element.
 */
public class CustomShapeElement extends OdfElement
{
	public CustomShapeElement(XmlReader reader)
	{
		super(reader);
	}

	public CustomShapeElement()
	{
	}
}
