/*
 * When nested in a parsed OdfElement, this element is stored as a plain OdfElement instead.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:table-formula element.
 */
public class TableFormulaElement extends OdfElement
{
	public TableFormulaElement(XmlReader reader)
	{
		super(reader);
	}

	public TableFormulaElement()
	{
	}
}
