/*
 * Immutable holder of a point offset, stored on construction and returned through copy() on each
 * read.
 */
package com.aspose.slides.ms.system.drawing;

/**
 * The placement a page element is painted at.
 */
public class PageState {

	private final PointF transform;

	public PageState(PointF transform) {
		this.transform = transform.copy();
	}

	public PointF getTransform() {
		return transform.copy();
	}
}
