/*
 * One constructor forwards an XmlReader to OdfElement; the other takes no reader.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:author-name element.
 */
public class AuthorNameElement extends OdfElement
{
	public AuthorNameElement(XmlReader reader)
	{
		super(reader);
	}

	public AuthorNameElement()
	{
	}
}
