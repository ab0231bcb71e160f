/*
 * Subclasses report their kind as an integer through getKind.
 */
package com.aspose.slides.drawing.shapes;

/**
 * What a shape draws: kind 0 is a filled and stroked outline, kind 2 a picture.
 */
public abstract class Figure {
	public abstract int getKind();
}
