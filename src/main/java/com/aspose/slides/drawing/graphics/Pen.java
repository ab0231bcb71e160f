/*
 * Gathers a stroke's brush, width, caps, join, dash and alignment settings as plain fields. The
 * colour constructors wrap the colour in a new SolidBrush, and the short-named methods forward to
 * the matching setters.
 */
package com.aspose.slides.drawing.graphics;

/**
 * Strokes lines and outlines of the drawing model. Caps, joins, alignment and dash styles are the
 * integer values of the GDI enumerations.
 */
public class Pen {

	private Brush brush;
	private float width;
	private int alignment;
	private float[] compoundArray;
	private int dashCap;
	private float dashOffset;
	/**
	 * Until a setter changes them, the dash pattern is an empty array, the compound array is null,
	 * every int setting is zero and the miter limit is 10.
	 */
	private float[] dashPattern = new float[0];
	private int dashStyle;
	private int startCap;
	private int endCap;
	private int lineJoin;
	private float miterLimit = 10f;

	public Pen(ObjectKey color) {
		// A colour-only pen gets width 1.
		this(color, 1f);
	}

	public Pen(ObjectKey color, float width) {
		this(new SolidBrush(color), width);
	}

	public Pen(Brush brush, float width) {
		this.brush = brush;
		this.width = width;
	}

	public Brush getBrush() {
		return brush;
	}

	public void setBrush(Brush value) {
		brush = value;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float value) {
		width = value;
	}

	public void setAlignment(int value) {
		alignment = value;
	}

	public void setCompoundArray(float[] value) {
		compoundArray = value;
	}

	public void setDashCap(int value) {
		dashCap = value;
	}

	public void setDashOffset(float value) {
		dashOffset = value;
	}

	/** The dash and gap lengths; empty for a solid line. */
	public float[] getDashPattern() {
		return dashPattern;
	}

	/**
	 * Stores the caller's array itself; getDashPattern returns that same instance, and null is
	 * kept if it is passed in.
	 */
	public void setDashPattern(float[] value) {
		dashPattern = value;
	}

	public void setDashStyle(int value) {
		dashStyle = value;
	}

	/** The start cap. */
	public int getLineCap() {
		// Reads only startCap; a value passed to setEndCap does not show here.
		return startCap;
	}

	public void setStartCap(int value) {
		startCap = value;
	}

	public void setEndCap(int value) {
		endCap = value;
	}

	public void setLineJoin(int value) {
		lineJoin = value;
	}

	public void setMiterLimit(float value) {
		miterLimit = value;
	}

	public Brush byte_() {
		return brush;
	}

	public void do__6(float[] value) {
		setDashPattern(value);
	}

	public void for__3(float value) {
		setDashOffset(value);
	}

	public void new__2(int value) {
		setDashCap(value);
	}

	public void if__3(int value) {
		setStartCap(value);
	}

	public void for__2(int value) {
		setEndCap(value);
	}

	public void int__3(int value) {
		setLineJoin(value);
	}
}
