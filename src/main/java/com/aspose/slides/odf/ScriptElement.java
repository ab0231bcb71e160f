/*
 * Marker subtype of OdfElement; the base class reads, stores and writes back everything.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:script element.
 */
public class ScriptElement extends OdfElement
{
	public ScriptElement(XmlReader reader)
	{
		super(reader);
	}

	public ScriptElement()
	{
	}
}
