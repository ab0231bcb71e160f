/*
 * When nested in a parsed OdfElement, this element is stored as a plain OdfElement instead.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:reference-mark element.
 */
public class ReferenceMarkElement extends OdfElement
{
	public ReferenceMarkElement(XmlReader reader)
	{
		super(reader);
	}

	public ReferenceMarkElement()
	{
	}
}
