/*
 * No state of its own; OdfElement parses it from the reader and writes it back again.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:template-name element.
 */
public class TemplateNameElement extends OdfElement
{
	public TemplateNameElement(XmlReader reader)
	{
		super(reader);
	}

	public TemplateNameElement()
	{
	}
}
