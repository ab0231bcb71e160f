/*
 * One constructor gives an XmlReader to OdfElement; the other creates the element with no reader.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:bookmark-end element.
 */
public class BookmarkEndElement extends OdfElement
{
	public BookmarkEndElement(XmlReader reader)
	{
		super(reader);
	}

	public BookmarkEndElement()
	{
	}
}
