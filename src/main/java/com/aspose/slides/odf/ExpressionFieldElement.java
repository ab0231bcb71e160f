/*
 * Both constructors defer to OdfElement, which keeps this element's attributes and children for
 * writing back.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:expression element.
 */
public class ExpressionFieldElement extends OdfElement
{
	public ExpressionFieldElement(XmlReader reader)
	{
		super(reader);
	}

	public ExpressionFieldElement()
	{
	}
}
