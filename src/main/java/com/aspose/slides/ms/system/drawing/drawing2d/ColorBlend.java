/*
 * Holds parallel arrays of colours and positions, which gradient brushes turn into Java gradient
 * stops through toGradient. The setters store the given arrays, not copies.
 */
package com.aspose.slides.ms.system.drawing.drawing2d;

import com.aspose.slides.ms.system.drawing.Color;

import java.util.List;

/**
 * Colours and their positions (0 to 1) along a gradient.
 */
public class ColorBlend {

	private Color[] colors;
	private float[] positions;

	public ColorBlend() {
		colors = new Color[] { new Color() };
		positions = new float[1];
	}

	public Color[] getColors() {
		return colors;
	}

	public float[] getPositions() {
		return positions;
	}

	public Color[] do__2() {
		return colors;
	}

	public void do__3(Color[] value) {
		colors = value;
	}

	public float[] if__2() {
		return positions;
	}

	public void do__4(float[] value) {
		positions = value;
	}

	/**
	 * Fills fractions and colours for a Java gradient: positions (reversed when asked, as 1 - p)
	 * clamped to 0..1 and made strictly increasing; a stop that cannot follow its predecessor is
	 * dropped.
	 */
	void toGradient(boolean reversed, List<Float> fractions, List<java.awt.Color> gradientColors) {
		// Entries beyond the shorter array are ignored.
		int count = Math.min(colors.length, positions.length);
		float previous = -1f;
		for (int i = 0; i < count; i++) {
			int k = reversed ? count - 1 - i : i;
			float p = reversed ? 1f - positions[k] : positions[k];
			// Clamps each position, then raises it to at least the previous stop, since Java
			// gradients need strictly increasing fractions. For example, {0, 0.5, 0.5, 1} becomes
			// 0, 0.5, the next float above 0.5, and 1. A repeat of 1 is dropped.
			float f = Math.max(previous, Math.max(0f, Math.min(1f, p)));
			if (f == previous) {
				if (f >= 1f) {
					continue;
				}
				f = Math.nextUp(f);
			}
			fractions.add(f);
			gradientColors.add(new java.awt.Color(colors[k].toArgb(), true));
			previous = f;
		}
	}
}
