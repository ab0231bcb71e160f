/*
 * Declares no members beyond two constructors, one of which forwards its reader to OdfElement.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:toc-mark element.
 */
public class TocMarkElement extends OdfElement
{
	public TocMarkElement(XmlReader reader)
	{
		super(reader);
	}

	public TocMarkElement()
	{
	}
}
