/*
 * Keeps OdfElement's behaviour unchanged, with one constructor that forwards a reader and one that
 * takes no parameters.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:user-defined element.
 */
public class UserDefinedElement extends OdfElement
{
	public UserDefinedElement(XmlReader reader)
	{
		super(reader);
	}

	public UserDefinedElement()
	{
	}
}
