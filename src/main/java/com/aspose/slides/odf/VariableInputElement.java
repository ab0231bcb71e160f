/*
 * Has no state or methods of its own; one constructor forwards an XmlReader to OdfElement.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:variable-input element.
 */
public class VariableInputElement extends OdfElement
{
	public VariableInputElement(XmlReader reader)
	{
		super(reader);
	}

	public VariableInputElement()
	{
	}
}
