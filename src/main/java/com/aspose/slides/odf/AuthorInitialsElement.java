/*
 * Either hands an XmlReader to the OdfElement base or is created with no input.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:author-initials element.
 */
public class AuthorInitialsElement extends OdfElement
{
	public AuthorInitialsElement(XmlReader reader)
	{
		super(reader);
	}

	public AuthorInitialsElement()
	{
	}
}
