/*
 * Adds nothing to OdfElement: the reader constructor parses via the base, the other takes its
 * default.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:bookmark-start element.
 */
public class BookmarkStartElement extends OdfElement
{
	public BookmarkStartElement(XmlReader reader)
	{
		super(reader);
	}

	public BookmarkStartElement()
	{
	}
}
