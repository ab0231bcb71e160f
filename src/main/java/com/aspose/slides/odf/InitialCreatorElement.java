/*
 * Both constructors defer to OdfElement, which keeps this element's attributes and children for
 * writing back.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:initial-creator element.
 */
public class InitialCreatorElement extends OdfElement
{
	public InitialCreatorElement(XmlReader reader)
	{
		super(reader);
	}

	public InitialCreatorElement()
	{
	}
}
