/*
 * Marker subtype of OdfElement; the base class reads, stores and writes back everything.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:character-count element.
 */
public class CharacterCountElement extends OdfElement
{
	public CharacterCountElement(XmlReader reader)
	{
		super(reader);
	}

	public CharacterCountElement()
	{
	}
}
