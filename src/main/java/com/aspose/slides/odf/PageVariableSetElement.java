/*
 * When nested in a parsed OdfElement, this element is stored as a plain OdfElement instead of this
 * type.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:page-variable-set element.
 */
public class PageVariableSetElement extends OdfElement
{
	public PageVariableSetElement(XmlReader reader)
	{
		super(reader);
	}

	public PageVariableSetElement()
	{
	}
}
