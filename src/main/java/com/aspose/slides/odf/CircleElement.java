/*
 * Adds nothing to OdfElement; both constructors simply defer to the base class.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The draw:circle element.
 */
public class CircleElement extends OdfElement
{
	public CircleElement(XmlReader reader)
	{
		super(reader);
	}

	public CircleElement()
	{
	}
}
