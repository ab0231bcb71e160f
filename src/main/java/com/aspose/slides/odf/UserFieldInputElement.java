/*
 * A bare OdfElement subclass whose reader constructor forwards the reader and whose other
 * constructor is empty.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:user-field-input element.
 */
public class UserFieldInputElement extends OdfElement
{
	public UserFieldInputElement(XmlReader reader)
	{
		super(reader);
	}

	public UserFieldInputElement()
	{
	}
}
