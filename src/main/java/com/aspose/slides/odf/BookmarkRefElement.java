/*
 * Marker subtype of OdfElement; the base class reads, stores and writes back everything.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:bookmark-ref element.
 */
public class BookmarkRefElement extends OdfElement
{
	public BookmarkRefElement(XmlReader reader)
	{
		super(reader);
	}

	public BookmarkRefElement()
	{
	}
}
