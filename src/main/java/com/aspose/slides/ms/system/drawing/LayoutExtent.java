/*
 * Immutable holder of a layout size, taking in and handing out the SizeF through copy(); EMPTY
 * wraps SizeF.EMPTY.
 */
package com.aspose.slides.ms.system.drawing;

/**
 * The size a layout takes.
 */
public class LayoutExtent {

	/** The extent of size (0, 0). */
	public static final LayoutExtent EMPTY = new LayoutExtent(SizeF.EMPTY);

	private final SizeF size;

	public LayoutExtent(SizeF size) {
		this.size = size.copy();
	}

	public SizeF getSize() {
		return size.copy();
	}
}
