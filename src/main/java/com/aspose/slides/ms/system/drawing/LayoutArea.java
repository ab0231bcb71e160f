/*
 * Immutable holder of a layout's origin point, storing the point through copy() and returning it
 * through copy() on each read.
 */
package com.aspose.slides.ms.system.drawing;

/**
 * The area a layout is placed in, given by its origin.
 */
public class LayoutArea {

	private final PointF origin;

	public LayoutArea(PointF origin) {
		this.origin = origin.copy();
	}

	public PointF getOrigin() {
		return origin.copy();
	}
}
