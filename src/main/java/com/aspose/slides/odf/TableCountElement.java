/*
 * Both constructors defer to OdfElement, which keeps this element's attributes and children for
 * writing back.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:table-count element.
 */
public class TableCountElement extends OdfElement
{
	public TableCountElement(XmlReader reader)
	{
		super(reader);
	}

	public TableCountElement()
	{
	}
}
