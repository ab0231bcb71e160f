/*
 * Brush that paints one colour. On every call, toPaint builds a new AWT colour from the ARGB value
 * and keeps its alpha byte.
 */
package com.aspose.slides.ms.system.drawing;

import java.awt.Paint;

/**
 * A brush of a single colour.
 */
public class SolidBrush extends Brush {

	private Color color;

	public SolidBrush(Color color) {
		this.color = color;
	}

	@Override
	protected Paint toPaint() {
		return new java.awt.Color(color.toArgb(), true);
	}

	public Color case_() {
		return color;
	}

	public void do__11(Color value) {
		color = value;
	}
}
