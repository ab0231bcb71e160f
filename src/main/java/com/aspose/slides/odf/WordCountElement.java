/*
 * Adds no members to OdfElement; a reader given to the constructor goes straight to it.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:word-count element.
 */
public class WordCountElement extends OdfElement
{
	public WordCountElement(XmlReader reader)
	{
		super(reader);
	}

	public WordCountElement()
	{
	}
}
