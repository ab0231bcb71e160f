/*
 * No state of its own; OdfElement parses it from the reader and writes it back.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The dr3d:scene element.
 */
public class Scene3DElement extends OdfElement
{
	public Scene3DElement(XmlReader reader)
	{
		super(reader);
	}

	public Scene3DElement()
	{
	}
}
