/*
 * Abstract base for a form field's widget annotation; the constructor only passes the PDF context
 * up to SecurityHandlerBase.
 */
package com.aspose.slides.drawing.rendering.pdf.pdf;

import com.aspose.slides.drawing.rendering.pdf.PdfContext;
import com.aspose.slides.drawing.rendering.pdf.SecurityHandlerBase;

/**
 * The widget annotation of a form field, written by the field that owns it.
 */
public abstract class WidgetAnnotation extends SecurityHandlerBase {
	protected WidgetAnnotation(PdfContext context) {
		super(context);
	}
}
