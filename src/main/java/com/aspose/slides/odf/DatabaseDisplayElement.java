/*
 * No state of its own; OdfElement parses it from the reader and writes it back again.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:database-display element.
 */
public class DatabaseDisplayElement extends OdfElement
{
	public DatabaseDisplayElement(XmlReader reader)
	{
		super(reader);
	}

	public DatabaseDisplayElement()
	{
	}
}
