/*
 * Gives every PDF object a lazily assigned object number and an optional resource name. Subclasses
 * override writeEntries to emit their object, and callers go through writeTo.
 */
package com.aspose.slides.drawing.rendering.pdf;

/**
 * The base of every PDF object: it gets its object number from the context when first referred
 * to, and writes itself through writeTo, which by default writes its entries.
 */
public abstract class SecurityHandlerBase {
	protected final PdfContext context;
	private int objectNumber;
	private String name;

	protected SecurityHandlerBase(PdfContext context) {
		this.context = context;
	}

	public final int getObjectNumber() {
		// Zero means no number yet, so the first call takes the next number from the context and
		// later calls return the same one. An object's number follows the order in which it is
		// first referred to, not the order in which it is written.
		if (this.objectNumber == 0) {
			this.objectNumber = this.context.nextObjectNumber();
		}
		return this.objectNumber;
	}

	public final String getReference() {
		// The generation is always 0; for example, object 7 is referred to as 7 0 R.
		return this.getObjectNumber() + " 0 R";
	}

	/** The resource name, such as F1, or null for an object that is not a resource. */
	public final String getName() {
		return this.name;
	}

	protected final void setName(String value) {
		this.name = value;
	}

	public final RenderTarget getDocument() {
		return this.context.getDocument();
	}

	public void writeTo(PdfWriter writer) {
		this.writeEntries(writer);
	}

	/** Writes the object, from its header to its end. */
	public void writeEntries(PdfWriter writer) {
	}
}
