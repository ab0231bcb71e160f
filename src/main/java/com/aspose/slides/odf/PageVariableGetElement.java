/*
 * Both constructors defer to OdfElement, which keeps this element's attributes and children for
 * writing it back.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:page-variable-get element.
 */
public class PageVariableGetElement extends OdfElement
{
	public PageVariableGetElement(XmlReader reader)
	{
		super(reader);
	}

	public PageVariableGetElement()
	{
	}
}
