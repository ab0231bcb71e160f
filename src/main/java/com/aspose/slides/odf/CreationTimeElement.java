/*
 * Adds nothing to OdfElement: the reader constructor parses via the base, the other takes its
 * default.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:creation-time element.
 */
public class CreationTimeElement extends OdfElement
{
	public CreationTimeElement(XmlReader reader)
	{
		super(reader);
	}

	public CreationTimeElement()
	{
	}
}
