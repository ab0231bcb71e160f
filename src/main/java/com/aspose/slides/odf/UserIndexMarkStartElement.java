/*
 * Adds no members to OdfElement apart from a constructor that forwards a reader and a
 * parameterless constructor.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:user-index-mark-start element.
 */
public class UserIndexMarkStartElement extends OdfElement
{
	public UserIndexMarkStartElement(XmlReader reader)
	{
		super(reader);
	}

	public UserIndexMarkStartElement()
	{
	}
}
