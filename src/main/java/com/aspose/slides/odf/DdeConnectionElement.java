/*
 * Marker subtype of OdfElement; the base class reads, stores and writes back everything.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:dde-connection element.
 */
public class DdeConnectionElement extends OdfElement
{
	public DdeConnectionElement(XmlReader reader)
	{
		super(reader);
	}

	public DdeConnectionElement()
	{
	}
}
