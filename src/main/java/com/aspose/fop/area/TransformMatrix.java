/*
 * Stores six numbers in the order given and hands them out only as copies.
 */
package com.aspose.fop.area;

/**
 * An affine transform of an area, [a, b, c, d, e, f], with the translation in millipoints.
 */
public class TransformMatrix {
	private final double[] values;

	public TransformMatrix(double a, double b, double c, double d, double e, double f) {
		values = new double[] { a, b, c, d, e, f };
	}

	public double[] toArray() {
		// A clone, so a caller who changes the returned array leaves the matrix unchanged.
		return values.clone();
	}
}
