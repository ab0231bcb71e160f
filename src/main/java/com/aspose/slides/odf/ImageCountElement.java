/*
 * Adds nothing to OdfElement: the reader constructor parses via the base, the other takes its
 * default.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The text:image-count element.
 */
public class ImageCountElement extends OdfElement
{
	public ImageCountElement(XmlReader reader)
	{
		super(reader);
	}

	public ImageCountElement()
	{
	}
}
