/*
 * Holds a Matrix for a render sink to apply; it starts as a new Matrix and setMatrix replaces it
 * whole.
 */
package com.aspose.slides.drawing.rendering.system;

import com.aspose.slides.drawing.graphics.Matrix;

/**
 * A transform handed to a render sink; it holds the matrix to apply, the identity until set.
 */
public class Transform {

	private Matrix matrix = new Matrix();

	public Matrix getMatrix() {
		return matrix;
	}

	public void setMatrix(Matrix value) {
		matrix = value;
	}
}
