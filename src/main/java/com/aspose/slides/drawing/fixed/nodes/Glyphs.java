/*
 * Holds a text run: its font, fill and stroke keys, baseline origin, text, glyph indices and
 * stroke width, all fixed at construction, plus an optional transform. BoundsCalculator measures
 * it from the origin, the font's ascent and descent, and the measured width of the text, through
 * the transform when one is set.
 */
package com.aspose.slides.drawing.fixed.nodes;

import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.ms.system.drawing.PointF;

/**
 * A run of text drawn from its baseline origin, with the glyph of each character.
 */
public class Glyphs extends Node {
	private final Font font;
	private final ObjectKey fill;
	private final ObjectKey stroke;
	private final PointF origin;
	private final String text;
	/**
	 * The array is stored as passed, not copied, so later changes to it show through this node.
	 */
	private final int[] glyphIndices;
	private final float strokeWidth;
	/**
	 * The only mutable field. It stays null unless set, and BoundsCalculator then applies only the
	 * group transforms.
	 */
	private Matrix transform;

	public Glyphs(Font font, ObjectKey fill, ObjectKey stroke, PointF origin, String text,
		int[] glyphIndices, float strokeWidth) {
		this.font = font;
		this.fill = fill;
		this.stroke = stroke;
		this.origin = origin;
		this.text = text;
		this.glyphIndices = glyphIndices;
		this.strokeWidth = strokeWidth;
	}

	public Font getFont() {
		return font;
	}

	public ObjectKey getFill() {
		return fill;
	}

	public ObjectKey getStroke() {
		return stroke;
	}

	public PointF getOrigin() {
		return origin;
	}

	public String getText() {
		return text;
	}

	public int[] getGlyphIndices() {
		return glyphIndices;
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}

	public Matrix getTransform() {
		return transform;
	}

	public void setTransform(Matrix transform) {
		this.transform = transform;
	}

	@Override
	public void accept(NodeVisitor visitor) {
		visitor.addText(this);
	}
}
