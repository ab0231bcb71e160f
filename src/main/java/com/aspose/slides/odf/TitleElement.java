/*
 * Adds nothing to OdfElement: one constructor passes the reader up, the other takes none.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:title element.
 */
public class TitleElement extends OdfElement
{
	public TitleElement(XmlReader reader)
	{
		super(reader);
	}

	public TitleElement()
	{
	}
}
