package com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0;

import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;

/**
 * A form field of a page: the rectangle it takes up.
 */
public abstract class FormField {

	private final RectangleF bounds;

	protected FormField(RectangleF bounds) {
		this.bounds = bounds.copy();
	}

	public RectangleF getBounds() {
		return bounds;
	}

	public SizeF getSize() {
		return bounds.getSize();
	}
}
