/*
 * Adds nothing to OdfElement: the reader constructor parses via the base, the other takes its
 * default.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:execute-macro element.
 */
public class ExecuteMacroElement extends OdfElement
{
	public ExecuteMacroElement(XmlReader reader)
	{
		super(reader);
	}

	public ExecuteMacroElement()
	{
	}
}
