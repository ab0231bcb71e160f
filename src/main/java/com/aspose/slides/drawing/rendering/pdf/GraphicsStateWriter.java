/*
 * Writes text runs into a content stream and tracks whether a BT text object is open. Runs written
 * one after another share one BT...ET block. Any caller that writes a non-text operator must call
 * sync first, since PDF allows only text and state operators between BT and ET.
 */
package com.aspose.slides.drawing.rendering.pdf;

import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.drawing.rendering.pdf.drawing.FontResource;
import com.aspose.slides.drawing.rendering.pdf.io.PaintWriter;
import com.aspose.slides.drawing.rendering.system.TextNode;
import com.aspose.slides.drawing.graphics.Matrix;

/**
 * Keeps consecutive text in one text object: syncText opens it when needed, sync closes it before
 * any other operator is written.
 */
public class GraphicsStateWriter {
	private final PdfContext context;
	private final ContentStream stream;
	private boolean textOpen;

	public GraphicsStateWriter(PdfContext context, ContentStream stream) {
		this.context = context;
		this.stream = stream;
	}

	public void sync() {
		if (this.textOpen) {
			this.stream.writeOperator("ET");
			this.textOpen = false;
		}
	}

	/** Writes the text at its origin in its font, filled with its brush. */
	public void syncText(TextNode text) {
		if (!this.textOpen) {
			this.stream.writeOperator("BT");
			this.textOpen = true;
		}
		Font font = text.getFont();
		// The font is registered in the shared resources, so the name used in Tf resolves through
		// the resources that PagesRoot writes.
		FontResource resource = this.context.getSharedResources().getOrAddFontOrPattern(font, false, 0);
		// With no brush, the fill set earlier stays in effect.
		if (text.getBrush() != null) {
			new PaintWriter(this.context, this.context.getSharedResources(), this.stream).writeFill(text.getBrush(),
					true);
		}
		Matrix matrix = new Matrix(1f, 0f, 0f, -1f, text.getOrigin().getX(), text.getOrigin().getY());
		this.stream.writeOperator("/" + resource.getName() + " " + PdfWriter.formatNumber(font.getSize()) + " Tf");
		// The text matrix places the run at its origin and flips the vertical axis; for example,
		// origin (72, 100) writes 1 0 0 -1 72 100 Tm.
		this.stream.writeOperator("1 0 0 -1 " + PdfWriter.formatNumber(matrix.getOffsetX()) + " "
				+ PdfWriter.formatNumber(matrix.getOffsetY()) + " Tm");
		// Tf and Tm come first because Tj draws with the font and matrix already set.
		this.stream.writeOperator(resource.encode(text.getGlyphs()) + " Tj");
	}
}
