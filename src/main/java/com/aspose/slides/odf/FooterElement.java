/*
 * No state of its own; OdfElement parses it from the reader and writes it back.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The presentation:footer element.
 */
public class FooterElement extends OdfElement
{
	public FooterElement(XmlReader reader)
	{
		super(reader);
	}

	public FooterElement()
	{
	}
}
