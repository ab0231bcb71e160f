/*
 * Both constructors defer to OdfElement, which keeps this element's attributes and children for
 * writing back.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:sequence-ref element.
 */
public class SequenceRefElement extends OdfElement
{
	public SequenceRefElement(XmlReader reader)
	{
		super(reader);
	}

	public SequenceRefElement()
	{
	}
}
