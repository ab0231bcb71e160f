/*
 * Copies the six affine values one to one between the model Matrix and the GDI drawing2d Matrix.
 * fromMatrix, convert and do__3 are further names for the GDI-to-model direction.
 */
package com.aspose.slides.drawing.graphics;

/**
 * Converts between the matrix of the drawing model and the GDI matrix.
 */
public final class MatrixConverter {

	private MatrixConverter() {
	}

	public static com.aspose.slides.ms.system.drawing.drawing2d.Matrix toMatrix(Matrix matrix) {
		// A null argument throws NullPointerException at the first getter; do__2 is the entry that
		// turns null into identity.
		return new com.aspose.slides.ms.system.drawing.drawing2d.Matrix(matrix.getM11(), matrix.getM12(),
				matrix.getM21(), matrix.getM22(), matrix.getOffsetX(), matrix.getOffsetY());
	}

	public static Matrix toMatrix(com.aspose.slides.ms.system.drawing.drawing2d.Matrix matrix) {
		float[] elements = matrix.getElements();
		// Reads the GDI elements array by index, in the same order the model constructor takes its
		// values.
		return new Matrix(elements[0], elements[1], elements[2], elements[3], elements[4], elements[5]);
	}

	public static Matrix fromMatrix(com.aspose.slides.ms.system.drawing.drawing2d.Matrix matrix) {
		return toMatrix(matrix);
	}

	public static Matrix convert(com.aspose.slides.ms.system.drawing.drawing2d.Matrix matrix) {
		return toMatrix(matrix);
	}

	public static Matrix do__3(com.aspose.slides.ms.system.drawing.drawing2d.Matrix matrix) {
		return toMatrix(matrix);
	}

	/** The GDI matrix of the model matrix; no matrix is the identity. */
	public static com.aspose.slides.ms.system.drawing.drawing2d.Matrix do__2(Matrix matrix) {
		return toMatrix(matrix == null ? new Matrix() : matrix);
	}
}
