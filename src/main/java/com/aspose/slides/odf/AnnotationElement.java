/*
 * Built either from an XmlReader, passed on to OdfElement, or with no reader.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The office:annotation element.
 */
public class AnnotationElement extends OdfElement
{
	public AnnotationElement(XmlReader reader)
	{
		super(reader);
	}

	public AnnotationElement()
	{
	}
}
