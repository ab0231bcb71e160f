/*
 * Writes a PDF link annotation: a borderless rectangle whose action comes from
 * ActionFactory.Action and is resolved against the document's destinations at write time.
 */
package com.aspose.slides.drawing.rendering.pdf;

import com.aspose.slides.drawing.rendering.pdf.system.ActionFactory;
import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * A link annotation over a rectangle of page space.
 */
public class LinkAnnotation extends SecurityHandlerBase {
	private final RectangleF bounds;
	private final ActionFactory.Action action;

	public LinkAnnotation(PdfContext context, RectangleF bounds, ActionFactory.Action action) {
		super(context);
		// Orders the edges, since transformed corners may arrive swapped: left 10, right 5, top
		// 50, bottom 20 becomes 5, 20, 10, 50.
		this.bounds = RectangleF.fromLTRB(Math.min(bounds.getLeft(), bounds.getRight()),
				Math.min(bounds.getTop(), bounds.getBottom()), Math.max(bounds.getLeft(), bounds.getRight()),
				Math.max(bounds.getTop(), bounds.getBottom()));
		this.action = action;
	}

	@Override
	public void writeEntries(PdfWriter writer) {
		writer.beginObject(this);
		writer.beginDictionary();
		writer.writeEntry("/Type", "/Annot");
		writer.writeEntry("/Subtype", "/Link");
		writer.writeRectangle("/Rect", this.bounds);
		writer.writeEntry("/Border", "[0 0 0]");
		// Called after beginObject, so any string the writer formats here is encrypted with this
		// object's key; a null result leaves out /A.
		String action = this.action.toPdf(this.context.getDestinations(), writer);
		if (action != null) {
			writer.writeEntry("/A", action);
		}
		writer.endDictionary();
		writer.endObject();
	}
}
