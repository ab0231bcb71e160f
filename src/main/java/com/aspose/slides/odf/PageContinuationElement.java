/*
 * When nested in a parsed OdfElement, this element is stored as a plain OdfElement instead of this
 * type.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:page-continuation element.
 */
public class PageContinuationElement extends OdfElement
{
	public PageContinuationElement(XmlReader reader)
	{
		super(reader);
	}

	public PageContinuationElement()
	{
	}
}
