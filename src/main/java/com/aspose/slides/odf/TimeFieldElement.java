/*
 * Both constructors defer to OdfElement, which keeps attributes and children for writing back.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:time element.
 */
public class TimeFieldElement extends OdfElement
{
	public TimeFieldElement(XmlReader reader)
	{
		super(reader);
	}

	public TimeFieldElement()
	{
	}
}
