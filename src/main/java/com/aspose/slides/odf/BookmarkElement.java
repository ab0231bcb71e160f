/*
 * Either forwards an XmlReader to OdfElement or is built without one.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:bookmark element.
 */
public class BookmarkElement extends OdfElement
{
	public BookmarkElement(XmlReader reader)
	{
		super(reader);
	}

	public BookmarkElement()
	{
	}
}
