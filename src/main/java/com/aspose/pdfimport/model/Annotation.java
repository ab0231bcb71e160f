/*
 * A text item whose bounds are a rectangle fixed at construction; getBounds returns that same
 * rectangle object on every call.
 */
package com.aspose.pdfimport.model;

import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.text.layout.AbstractTextItem;

/**
 * An annotation of a page at a place on it.
 */
public class Annotation extends AbstractTextItem
{
	private final RectangleF bounds;

	public Annotation(RectangleF bounds)
	{
		this.bounds = bounds;
	}

	@Override
	public RectangleF getBounds()
	{
		return bounds;
	}
}
