/*
 * No state of its own; OdfElement parses it from the reader and writes it back.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:page-count element.
 */
public class PageCountElement extends OdfElement
{
	public PageCountElement(XmlReader reader)
	{
		super(reader);
	}

	public PageCountElement()
	{
	}
}
