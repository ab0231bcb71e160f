/*
 * Adds nothing to OdfElement; both constructors simply defer to the base class constructors.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:printed-by element.
 */
public class PrintedByElement extends OdfElement
{
	public PrintedByElement(XmlReader reader)
	{
		super(reader);
	}

	public PrintedByElement()
	{
	}
}
