/*
 * When nested in a parsed OdfElement, this element is stored as a plain OdfElement instead of this
 * type.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:modification-date element.
 */
public class ModificationDateElement extends OdfElement
{
	public ModificationDateElement(XmlReader reader)
	{
		super(reader);
	}

	public ModificationDateElement()
	{
	}
}
