/*
 * Leaf render node for a glyph string in a font, placed at a baseline origin, with a brush and a
 * pen that can be set later. It reaches visitors through visitForm, and NodeHelper reads its brush
 * and pen to decide on translucency.
 */
package com.aspose.slides.drawing.rendering.system;

import com.aspose.slides.drawing.graphics.Brush;
import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.drawing.graphics.Pen;
import com.aspose.slides.ms.system.drawing.PointF;

/**
 * Text in a font, its baseline starting at the origin, filled with a brush and optionally
 * outlined with a pen.
 */
public class TextNode extends RenderNode {
	private final String glyphs;
	private final Font font;
	private final PointF origin;
	private Brush brush;
	/**
	 * Null until setPen is called.
	 */
	private Pen pen;

	public TextNode(String glyphs, Font font, PointF origin, Brush brush) {
		this.glyphs = glyphs;
		this.font = font;
		this.origin = origin.cloneValue();
		this.brush = brush;
	}

	public String getGlyphs() {
		return this.glyphs;
	}

	public Font getFont() {
		return this.font;
	}

	public PointF getOrigin() {
		return this.origin.cloneValue();
	}

	public Brush getBrush() {
		return this.brush;
	}

	public void setBrush(Brush value) {
		this.brush = value;
	}

	public Pen getPen() {
		return this.pen;
	}

	public void setPen(Pen value) {
		this.pen = value;
	}

	@Override
	public void accept(NodeVisitor visitor) {
		visitor.visitForm(this);
	}
}
