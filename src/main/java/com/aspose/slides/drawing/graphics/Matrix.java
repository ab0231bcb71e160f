/*
 * Holds a six-value affine transform and composes it in place with scales, translations, rotations
 * or other matrices. Every composition goes through multiply, which hands the pair to set in the
 * order the flag picks. Points and rectangles are mapped with the current values, and copy,
 * cloneValue and int__2 return detached duplicates.
 */
package com.aspose.slides.drawing.graphics;

import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * A 3x2 affine matrix of the drawing model, [m11, m12, m21, m22, dx, dy], that maps (x, y) to
 * (m11 * x + m21 * y + dx, m12 * x + m22 * y + dy). Order 0 (prepend) applies the other matrix
 * before this one, order 1 (append) after it; operations without an order prepend.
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

	public float getM11() {
		return m11;
	}

	public float getM12() {
		return m12;
	}

	public float getM21() {
		return m21;
	}

	public float getM22() {
		return m22;
	}

	public float getOffsetX() {
		return dx;
	}

	public float getOffsetY() {
		return dy;
	}

	public boolean isIdentity() {
		// Compares exactly, so a matrix that is back at identity only up to rounding, such as
		// after a rotation by 360, reports false.
		return m11 == 1f && m12 == 0f && m21 == 0f && m22 == 1f && dx == 0f && dy == 0f;
	}

	public void multiply(Matrix matrix, int order) {
		// Example: from identity, translate(10, 0) then scale(2, 2) both prepend, giving m11 = m22
		// = 2 and dx = 10, so (1, 0) maps to (12, 0) and the scale acts first. With order 1 the
		// scale acts after the translation, giving dx = 20 and mapping (1, 0) to (22, 0).
		if (order == 1) {
			set(this, matrix);
		} else {
			set(matrix, this);
		}
	}

	public void multiply(Matrix matrix) {
		multiply(matrix, 0);
	}

	public void append(Matrix matrix) {
		multiply(matrix, 1);
	}

	public void concat(Matrix matrix) {
		multiply(matrix, 0);
	}

	public void scale(float scaleX, float scaleY, int order) {
		multiply(new Matrix(scaleX, 0f, 0f, scaleY, 0f, 0f), order);
	}

	public void scale(float scaleX, float scaleY) {
		scale(scaleX, scaleY, 0);
	}

	/** Scales both axes by the same factor. */
	public void scale(float factor) {
		scale(factor, factor, 0);
	}

	public void translate(float offsetX, float offsetY, int order) {
		multiply(new Matrix(1f, 0f, 0f, 1f, offsetX, offsetY), order);
	}

	public void translate(float offsetX, float offsetY) {
		translate(offsetX, offsetY, 0);
	}

	/** Rotates by an angle in degrees. */
	public void rotate(float angle) {
		double radians = Math.toRadians(angle);
		float cos = (float) Math.cos(radians);
		float sin = (float) Math.sin(radians);
		// Example: 90 degrees gives sin 1 and a cos of almost 0 after the float cast, so (1, 0)
		// maps to about (0, 1).
		multiply(new Matrix(cos, sin, -sin, cos, 0f, 0f), 0);
	}

	public PointF transformPoint(PointF point) {
		float x = point.getX();
		float y = point.getY();
		return new PointF(m11 * x + m21 * y + dx, m12 * x + m22 * y + dy);
	}

	/**
	 * Maps the location and the opposite corner. A mirroring matrix therefore gives a negative
	 * width or height.
	 */
	public RectangleF transformRect(RectangleF rect) {
		// Example: with m11 = -1 and the rest identity, the rect (0, 0, 10, 5) maps its corners to
		// (0, 0) and (-10, 5), giving width -10.
		PointF first = transformPoint(new PointF(rect.getX(), rect.getY()));
		PointF second = transformPoint(new PointF(rect.getX() + rect.getWidth(), rect.getY() + rect.getHeight()));
		return new RectangleF(first.getX(), first.getY(), second.getX() - first.getX(), second.getY() - first.getY());
	}

	public Matrix copy() {
		return new Matrix(m11, m12, m21, m22, dx, dy);
	}

	public Matrix cloneValue() {
		return copy();
	}

	/**
	 * this = first followed by second.
	 */
	private void set(Matrix first, Matrix second) {
		// Every result goes into a local before any field is written, because first or second is
		// this in every call from multiply. Writing m11 early would corrupt the later products.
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

	public float new_() {
		return m11;
	}

	public float try_() {
		return m12;
	}

	public float byte_() {
		return m21;
	}

	public float case_() {
		return m22;
	}

	public float char_() {
		return dx;
	}

	public float else_() {
		return dy;
	}

	public Matrix int__2() {
		return copy();
	}

	public void do__11(Matrix matrix, int order) {
		multiply(matrix, order);
	}

	public void if__5(Matrix matrix) {
		multiply(matrix, 0);
	}

	public PointF do__6(PointF point) {
		return transformPoint(point);
	}

	public RectangleF do__8(RectangleF rect) {
		return transformRect(rect);
	}
}
