/*
 * Adds nothing to OdfElement; both constructors simply defer to the base class constructors.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The draw:g element.
 */
public class GroupShapeElement extends OdfElement
{
	public GroupShapeElement(XmlReader reader)
	{
		super(reader);
	}

	public GroupShapeElement()
	{
	}
}
