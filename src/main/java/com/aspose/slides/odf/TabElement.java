/*
 * Adds nothing to OdfElement; both constructors simply defer to the base.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:tab element.
 */
public class TabElement extends OdfElement
{
	public TabElement(XmlReader reader)
	{
		super(reader);
	}

	public TabElement()
	{
	}
}
