/*
 * Abstract base for markup annotations such as notes; the constructor only passes the PDF context
 * up to SecurityHandlerBase.
 */
package com.aspose.slides.drawing.rendering.pdf.rendering;

import com.aspose.slides.drawing.rendering.pdf.PdfContext;
import com.aspose.slides.drawing.rendering.pdf.SecurityHandlerBase;

/**
 * A markup annotation, such as a note, written by its owner.
 */
public abstract class MarkupAnnotation extends SecurityHandlerBase {
	protected MarkupAnnotation(PdfContext context) {
		super(context);
	}
}
