/*
 * Lets the caller decide, warning by warning, whether writing continues.
 */
package com.aspose.slides.drawing.rendering.pdf;

/**
 * Told of a problem met while writing; true lets the writing go on.
 */
public interface WarningCallback {
	boolean handle(RuntimeException warning);
}
