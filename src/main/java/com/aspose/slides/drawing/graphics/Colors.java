/*
 * Shared colour keys; Black is the ObjectKey.DEFAULT instance itself, not a new key.
 */
package com.aspose.slides.drawing.graphics;

/**
 * Named colours of the drawing model.
 */
public final class Colors {

	public static final ObjectKey TRANSPARENT = new ObjectKey(0x00FFFFFF);
	public static final ObjectKey Black = ObjectKey.DEFAULT;

	private Colors() {
	}
}
