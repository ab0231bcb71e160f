/*
 * Adds nothing to OdfElement; both constructors simply defer to the base class constructors.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:s element.
 */
public class TextSpaceElement extends OdfElement
{
	public TextSpaceElement(XmlReader reader)
	{
		super(reader);
	}

	public TextSpaceElement()
	{
	}
}
