/*
 * Both constructors defer to OdfElement, which keeps this element's attributes and children for
 * writing back.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:object-count element.
 */
public class ObjectCountElement extends OdfElement
{
	public ObjectCountElement(XmlReader reader)
	{
		super(reader);
	}

	public ObjectCountElement()
	{
	}
}
