/*
 * When nested in a parsed OdfElement, this element is stored as a plain OdfElement instead.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:soft-page-break element.
 */
public class SoftPageBreakElement extends OdfElement
{
	public SoftPageBreakElement(XmlReader reader)
	{
		super(reader);
	}

	public SoftPageBreakElement()
	{
	}
}
