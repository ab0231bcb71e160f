/*
 * Defines no state; its constructors either pass an XmlReader to OdfElement or take nothing.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:user-field-get element.
 */
public class UserFieldGetElement extends OdfElement
{
	public UserFieldGetElement(XmlReader reader)
	{
		super(reader);
	}

	public UserFieldGetElement()
	{
	}
}
