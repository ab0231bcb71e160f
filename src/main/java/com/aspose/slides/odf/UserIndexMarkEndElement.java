/*
 * Inherits everything from OdfElement; its only code forwards an XmlReader to the superclass
 * constructor.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:user-index-mark-end element.
 */
public class UserIndexMarkEndElement extends OdfElement
{
	public UserIndexMarkEndElement(XmlReader reader)
	{
		super(reader);
	}

	public UserIndexMarkEndElement()
	{
	}
}
