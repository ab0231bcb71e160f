/*
 * Collects the annotation references of one page and writes them as a single PDF array line.
 */
package com.aspose.slides.drawing.rendering.pdf;

import com.aspose.slides.Collections.Generic.List;

/**
 * The references of a page's annotations.
 */
public class AnnotationArray {
	private final List<String> references = new List<String>();

	public void addItem(String reference) {
		this.references.addItem(reference);
	}

	public void writeTo(PdfWriter writer) {
		StringBuilder text = new StringBuilder("[");
		for (String reference : this.references) {
			// A space goes before every reference but the first, so "a" and "b" become [a b]; with
			// no references the output is [].
			if (text.length() > 1) {
				text.append(' ');
			}
			text.append(reference);
		}
		writer.writeRaw(text.append(']').toString());
	}
}
