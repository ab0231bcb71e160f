/*
 * When nested in a parsed OdfElement, this element is stored as a plain OdfElement instead.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:change-marks element.
 */
public class ChangeMarksElement extends OdfElement
{
	public ChangeMarksElement(XmlReader reader)
	{
		super(reader);
	}

	public ChangeMarksElement()
	{
	}
}
