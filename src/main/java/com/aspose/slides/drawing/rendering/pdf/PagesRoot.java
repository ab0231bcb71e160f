/*
 * Writes the single /Pages node: every page of the document as a kid, their count, and one
 * resources dictionary holding all shared resources, which the pages inherit from this node.
 * writeAllResources lists only what has been collected so far, so a resource added after this
 * object is written is not listed.
 */
package com.aspose.slides.drawing.rendering.pdf;

/**
 * The root of the page tree: the pages in order and the resources they all share.
 */
public class PagesRoot extends SecurityHandlerBase {
	public PagesRoot(PdfContext context) {
		super(context);
	}

	@Override
	public void writeEntries(PdfWriter writer) {
		writer.beginObject(this);
		writer.beginDictionary();
		writer.writeEntry("/Type", "/Pages");
		StringBuilder kids = new StringBuilder("[");
		for (PageContentWriter page : this.getDocument().getPages()) {
			// A space goes before every reference but the first.
			kids.append(kids.length() > 1 ? " " : "").append(page.getReference());
		}
		writer.writeEntry("/Kids", kids.append(']').toString());
		writer.writeIntEntry("/Count", this.getDocument().getPages().size());
		writer.writeKey("/Resources");
		writer.beginDictionary();
		writer.writeEntry("/ProcSet", "[/PDF /Text /ImageB /ImageC /ImageI]");
		this.context.getSharedResources().writeAllResources(writer);
		writer.endDictionary();
		writer.endDictionary();
		writer.endObject();
	}
}
