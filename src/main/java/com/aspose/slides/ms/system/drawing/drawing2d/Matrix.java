/*
 * Mutable affine transform using the row-vector convention. scale and translate build a matrix and
 * prepend it through multiply, which composes the two through set. toAffineTransform passes the
 * same mapping to Java2D.
 */
package com.aspose.slides.ms.system.drawing.drawing2d;

import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.drawing.PointF;

import java.awt.geom.AffineTransform;

/**
 * A 3x2 affine matrix [m11, m12, m21, m22, dx, dy] that maps (x, y) to
 * (m11 * x + m21 * y + dx, m12 * x + m22 * y + dy). Operations prepend unless told otherwise.
 */
public class Matrix {

	private float m11;
	private float m12;
	private float m21;
	private float m22;
	private float dx;
	private float dy;

	public Matrix() {
		this(1f, 0f, 0f, 1f, 0f, 0f);
	}

	public Matrix(float m11, float m12, float m21, float m22, float dx, float dy) {
		this.m11 = m11;
		this.m12 = m12;
		this.m21 = m21;
		this.m22 = m22;
		this.dx = dx;
		this.dy = dy;
	}

	public float[] getElements() {
		return new float[] { m11, m12, m21, m22, dx, dy };
	}

	public Matrix copy() {
		return new Matrix(m11, m12, m21, m22, dx, dy);
	}

	public AffineTransform toAffineTransform() {
		return new AffineTransform(m11, m12, m21, m22, dx, dy);
	}

	/**
	 * Order 0 (prepend) applies matrix before this one, order 1 (append) after it.
	 */
	public void multiply(Matrix matrix, int order) {
		// Any order other than 1 prepends.
		if (order == 1) {
			set(this, matrix);
		} else {
			set(matrix, this);
		}
	}

	public void scale(float scaleX, float scaleY) {
		multiply(new Matrix(scaleX, 0f, 0f, scaleY, 0f, 0f), 0);
	}

	public void translate(float offsetX, float offsetY) {
		// Prepending applies the offset first: with this = scale 2, translate(5, 0) gives x' = 2 *
		// (x + 5) = 2x + 10.
		multiply(new Matrix(1f, 0f, 0f, 1f, offsetX, offsetY), 0);
	}

	public void invert() {
		float det = m11 * m22 - m12 * m21;
		if (det == 0f || Float.isNaN(det) || Float.isInfinite(det)) {
			// Thrown before any field changes, so a singular matrix stays as it was.
			throw new ArgumentException("Matrix is not invertible.", "matrix");
		}
		float i11 = m22 / det;
		float i12 = -m12 / det;
		float i21 = -m21 / det;
		float i22 = m11 / det;
		// Example: (2, 0, 0, 2, 10, 0) has det 4 and inverse (0.5, 0, 0, 0.5, -5, 0), which maps
		// (30, 0) back to (10, 0).
		float idx = (m21 * dy - m22 * dx) / det;
		float idy = (m12 * dx - m11 * dy) / det;
		m11 = i11;
		m12 = i12;
		m21 = i21;
		m22 = i22;
		dx = idx;
		dy = idy;
	}

	/**
	 * Replaces each point of the array with its transformed value.
	 */
	public void transformPoints(PointF[] points) {
		for (PointF point : points) {
			// Both coordinates are read before either is set, so the new y is computed from the
			// old x.
			float x = point.getX();
			float y = point.getY();
			point.setX(m11 * x + m21 * y + dx);
			point.setY(m12 * x + m22 * y + dy);
		}
	}

	/**
	 * this = first followed by second.
	 */
	private void set(Matrix first, Matrix second) {
		// Results go into locals first because first or second may be this object. Writing the
		// fields early would corrupt the later products.
		float a11 = first.m11 * second.m11 + first.m12 * second.m21;
		float a12 = first.m11 * second.m12 + first.m12 * second.m22;
		float a21 = first.m21 * second.m11 + first.m22 * second.m21;
		float a22 = first.m21 * second.m12 + first.m22 * second.m22;
		float adx = first.dx * second.m11 + first.dy * second.m21 + second.dx;
		float ady = first.dx * second.m12 + first.dy * second.m22 + second.dy;
		m11 = a11;
		m12 = a12;
		m21 = a21;
		m22 = a22;
		dx = adx;
		dy = ady;
	}

	public float[] do__2() {
		return getElements();
	}

	public void if__3(Matrix matrix) {
		multiply(matrix, 0);
	}

	public void do__12(PointF[] points) {
		transformPoints(points);
	}
}
