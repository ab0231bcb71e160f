/*
 * Marker subtype of OdfElement; the base class reads, stores and writes back everything.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The draw:frame element.
 */
public class FrameElement extends OdfElement
{
	public FrameElement(XmlReader reader)
	{
		super(reader);
	}

	public FrameElement()
	{
	}
}
