/*
 * A graphics state resource that carries the fill (ca) and stroke (CA) opacity; it takes its name
 * from the shared resources when made.
 */
package com.aspose.slides.drawing.rendering.pdf.io;

import com.aspose.slides.drawing.rendering.pdf.PdfContext;
import com.aspose.slides.drawing.rendering.pdf.PdfWriter;
import com.aspose.slides.drawing.rendering.pdf.SecurityHandlerBase;

/**
 * A graphics state parameter dictionary: the fill and stroke opacity.
 */
public class ExtGStateResource extends SecurityHandlerBase {
	/**
	 * Both start fully opaque, so setting only one alpha writes the other as 1.
	 */
	private float fillAlpha = 1f;
	private float strokeAlpha = 1f;

	public ExtGStateResource(PdfContext context) {
		super(context);
		this.setName(context.getSharedResources().nextName(3));
	}

	public void setFillAlpha(float value) {
		this.fillAlpha = value;
	}

	public void setStrokeAlpha(float value) {
		this.strokeAlpha = value;
	}

	@Override
	public void writeEntries(PdfWriter writer) {
		writer.beginObject(this);
		writer.beginDictionary();
		writer.writeEntry("/Type", "/ExtGState");
		writer.writeEntry("/ca", PdfWriter.formatNumber(this.fillAlpha));
		writer.writeEntry("/CA", PdfWriter.formatNumber(this.strokeAlpha));
		writer.endDictionary();
		writer.endObject();
	}
}
