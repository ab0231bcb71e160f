/*
 * Adds nothing to OdfElement: the reader constructor parses via the base, the other takes its
 * default.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:measure element.
 */
public class MeasureFieldElement extends OdfElement
{
	public MeasureFieldElement(XmlReader reader)
	{
		super(reader);
	}

	public MeasureFieldElement()
	{
	}
}
