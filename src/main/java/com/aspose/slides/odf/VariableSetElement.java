/*
 * Subclasses OdfElement without additions, offering a constructor that forwards a reader and one
 * that takes no arguments.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:variable-set element.
 */
public class VariableSetElement extends OdfElement
{
	public VariableSetElement(XmlReader reader)
	{
		super(reader);
	}

	public VariableSetElement()
	{
	}
}
