/*
 * An output entry that wraps one Annotation, fixed at construction; its property bag is the empty
 * one made by the default LayoutEntry constructor.
 */
package com.aspose.pdfimport.elements;

import com.aspose.pageconvert.output.LayoutEntry;
import com.aspose.pdfimport.model.Annotation;

/**
 * An annotation of the page, written as it is.
 */
public class AnnotationElement extends LayoutEntry
{
	private final Annotation annotation;

	public AnnotationElement(Annotation annotation)
	{
		this.annotation = annotation;
	}

	public final Annotation getAnnotation()
	{
		return annotation;
	}
}
