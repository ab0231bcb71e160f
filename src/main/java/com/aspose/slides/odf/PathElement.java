/*
 * Marker subtype of OdfElement; the base class reads, stores and writes back everything.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The draw:path element.
 */
public class PathElement extends OdfElement
{
	public PathElement(XmlReader reader)
	{
		super(reader);
	}

	public PathElement()
	{
	}
}
