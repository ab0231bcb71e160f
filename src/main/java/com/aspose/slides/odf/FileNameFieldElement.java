/*
 * When nested in a parsed OdfElement, this element is stored as a plain OdfElement instead.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:file-name element.
 */
public class FileNameFieldElement extends OdfElement
{
	public FileNameFieldElement(XmlReader reader)
	{
		super(reader);
	}

	public FileNameFieldElement()
	{
	}
}
