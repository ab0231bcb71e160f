/*
 * Abstract fill source that Graphics.fill consults. Subclasses supply the Paint, and may also
 * supply a transform from brush space to world space and an area in brush space that limits
 * painting.
 */
package com.aspose.slides.ms.system.drawing;

import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.AffineTransform;

/**
 * Fills the interiors of shapes drawn on a {@link Graphics}.
 */
public abstract class Brush {

	/**
	 * The paint, in the brush's own coordinate space.
	 */
	protected abstract Paint toPaint();

	/**
	 * Maps the brush's coordinate space to world space; null for the identity.
	 */
	protected AffineTransform getPaintTransform() {
		// Null tells Graphics.fill to skip the inverse mapping of the shape.
		return null;
	}

	/**
	 * The area, in the brush's coordinate space, outside which the brush paints nothing; null for
	 * no limit.
	 */
	protected Shape getPaintArea() {
		return null;
	}
}
