/*
 * Pairs kind 0 with the fill an outline is drawn with. The fill is set once in the constructor and
 * never changes.
 */
package com.aspose.slides.drawing.shapes;

import com.aspose.slides.drawing.model.objects.FillObject;

/**
 * An outline drawn with a fill.
 */
public class ShapeFigure extends Figure {
	private final FillObject fill;

	public ShapeFigure(FillObject fill) {
		this.fill = fill;
	}

	@Override
	public int getKind() {
		return 0;
	}

	public FillObject getFill() {
		return this.fill;
	}
}
