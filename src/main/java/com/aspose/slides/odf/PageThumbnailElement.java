/*
 * Adds nothing to OdfElement: the reader constructor parses via the base, the other takes its
 * default.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The draw:page-thumbnail element.
 */
public class PageThumbnailElement extends OdfElement
{
	public PageThumbnailElement(XmlReader reader)
	{
		super(reader);
	}

	public PageThumbnailElement()
	{
	}
}
