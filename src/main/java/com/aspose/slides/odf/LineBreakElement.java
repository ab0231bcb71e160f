/*
 * No state of its own; OdfElement parses it from the reader and writes it back.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:line-break element.
 */
public class LineBreakElement extends OdfElement
{
	public LineBreakElement(XmlReader reader)
	{
		super(reader);
	}

	public LineBreakElement()
	{
	}
}
