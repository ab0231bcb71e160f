/*
 * Adds nothing to OdfElement: the reader constructor parses via the base, the other takes its
 * default.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:sequence element.
 */
public class SequenceFieldElement extends OdfElement
{
	public SequenceFieldElement(XmlReader reader)
	{
		super(reader);
	}

	public SequenceFieldElement()
	{
	}
}
