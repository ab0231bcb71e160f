/*
 * Has only two constructors: one forwards the reader to OdfElement, the other has no parameters.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:toc-mark-start element.
 */
public class TocMarkStartElement extends OdfElement
{
	public TocMarkStartElement(XmlReader reader)
	{
		super(reader);
	}

	public TocMarkStartElement()
	{
	}
}
