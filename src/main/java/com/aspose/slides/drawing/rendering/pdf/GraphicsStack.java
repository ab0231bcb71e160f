/*
 * Mirrors the PDF graphics state of one content stream, so drawing code can map its own
 * coordinates to page space. Each method writes its operator and updates the tracked matrix
 * together. Calling beginState and endState in pairs keeps the saved stack in step with q and Q,
 * and reset clears it before the stack is reused for the next page.
 */
package com.aspose.slides.drawing.rendering.pdf;

import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.Rectangle;
import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * The current transformation of a content stream and the saved states, kept in step with the
 * q, Q and cm operators written.
 */
public class GraphicsStack {
	private Matrix matrix = new Matrix();
	private final Stack<Matrix> saved = new Stack<Matrix>();

	public void reset() {
		this.matrix = new Matrix();
		this.saved.clear();
	}

	/** Writes cm: later drawing goes through the matrix, then through the current one. */
	public void addMatrix(Matrix value, ContentStream stream) {
		stream.writeOperator(PdfWriter.formatNumber(value.getM11()) + " " + PdfWriter.formatNumber(value.getM12())
				+ " " + PdfWriter.formatNumber(value.getM21()) + " " + PdfWriter.formatNumber(value.getM22()) + " "
				+ PdfWriter.formatNumber(value.getOffsetX()) + " " + PdfWriter.formatNumber(value.getOffsetY()) + " cm");
		// The combined matrix replaces the field instead of changing it in place, so a copy saved
		// by beginState stays as it was.
		Matrix next = value.copy();
		next.multiply(this.matrix, 1);
		this.matrix = next;
	}

	public void beginState(ContentStream stream) {
		stream.writeOperator("q");
		// A copy is saved, so endState restores the matrix that was in effect at this q, whatever
		// happens to the current one.
		this.saved.push(this.matrix.copy());
	}

	public void endState(ContentStream stream) {
		stream.writeOperator("Q");
		this.matrix = this.saved.pop();
	}

	public Matrix getMatrix() {
		// A copy is returned, so callers cannot change the tracked state.
		return this.matrix.copy();
	}

	public PointF transformPoint(PointF point) {
		return this.matrix.transformPoint(point);
	}

	public RectangleF transformRect(RectangleF rect) {
		return this.matrix.transformRect(rect);
	}

	public RectangleF transformRect(Rectangle rect) {
		// The integer rectangle is converted to floats before it is mapped.
		return this.matrix.transformRect(new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()));
	}
}
