/*
 * Adds nothing to OdfElement: the reader constructor parses via the base, the other takes its
 * default.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:reference-ref element.
 */
public class ReferenceRefElement extends OdfElement
{
	public ReferenceRefElement(XmlReader reader)
	{
		super(reader);
	}

	public ReferenceRefElement()
	{
	}
}
