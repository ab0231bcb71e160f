/*
 * Adds nothing to OdfElement: the reader constructor parses via the base, the other takes its
 * default.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:sender-firstname element.
 */
public class SenderFirstNameElement extends OdfElement
{
	public SenderFirstNameElement(XmlReader reader)
	{
		super(reader);
	}

	public SenderFirstNameElement()
	{
	}
}
