/*
 * When nested in a parsed OdfElement, this element is stored as a plain OdfElement.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The draw:connector element.
 */
public class ConnectorElement extends OdfElement
{
	public ConnectorElement(XmlReader reader)
	{
		super(reader);
	}

	public ConnectorElement()
	{
	}
}
