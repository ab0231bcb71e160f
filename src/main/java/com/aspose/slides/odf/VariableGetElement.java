/*
 * Relies entirely on OdfElement; its constructors pass the reader up or take no arguments.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:variable-get element.
 */
public class VariableGetElement extends OdfElement
{
	public VariableGetElement(XmlReader reader)
	{
		super(reader);
	}

	public VariableGetElement()
	{
	}
}
