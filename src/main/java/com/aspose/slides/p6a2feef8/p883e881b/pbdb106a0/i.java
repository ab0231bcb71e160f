package com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0;

import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p883e881b.pa2137a2a.b;

/**
 * Measures elements.
 */
public class i {

	/** The bounds of the element and everything in it. */
	public RectangleF do__18(GraphicElement element) {
		b bounds = new b();
		element.do__3(bounds);
		return bounds.if__8();
	}
}
