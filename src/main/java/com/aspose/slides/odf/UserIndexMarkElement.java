/*
 * Holds nothing of its own: both constructors defer to OdfElement, and one of them passes the
 * reader.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:user-index-mark element.
 */
public class UserIndexMarkElement extends OdfElement
{
	public UserIndexMarkElement(XmlReader reader)
	{
		super(reader);
	}

	public UserIndexMarkElement()
	{
	}
}
