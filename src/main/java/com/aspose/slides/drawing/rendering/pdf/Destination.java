/*
 * Names a spot on a page by the page's reference and a point, and formats it as a PDF /XYZ
 * destination array.
 */
package com.aspose.slides.drawing.rendering.pdf;

import com.aspose.slides.ms.system.drawing.PointF;

/**
 * A place on a page: the page's reference and a point in page space.
 */
public class Destination {
	private final String page;
	private final PointF point;

	public Destination(String page, PointF point) {
		this.page = page;
		this.point = point.cloneValue();
	}

	public String getPage() {
		return this.page;
	}

	public PointF getPoint() {
		return this.point.cloneValue();
	}

	public String toPdf() {
		// For page "P" and point (10, 20.5) this gives [P /XYZ 10 20.5 0]; a zoom of 0 leaves the
		// reader's zoom unchanged.
		return "[" + this.page + " /XYZ " + PdfWriter.formatNumber(this.point.getX()) + " "
				+ PdfWriter.formatNumber(this.point.getY()) + " 0]";
	}
}
