/*
 * Rejects pens that cannot be stroked and reports the reason through a one-element out array
 * instead of throwing.
 */
package com.aspose.slides.drawing.rendering.pdf;

import com.aspose.slides.drawing.graphics.Pen;
import com.aspose.slides.drawing.rendering.ImageStreamReader;

/**
 * Checks pens before they are written.
 */
public class PenValidator {
	/** False, with the error in error[0], for a pen without a brush or with a negative width. */
	public boolean tryValidate(Pen pen, ImageStreamReader[] error) {
		if (pen.getBrush() == null) {
			error[0] = new ImageStreamReader("The pen has no brush.");
			return false;
		}
		// The negated comparison also fails a NaN width, because every comparison with NaN is
		// false.
		if (!(pen.getWidth() >= 0f)) {
			error[0] = new ImageStreamReader("The pen width is negative.");
			return false;
		}
		return true;
	}
}
