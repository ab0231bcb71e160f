/*
 * A text run on a page. Font, fill, stroke and render mode are fixed at construction, while
 * origin, text, size, style, tag, transform and per-character layout can change. Most getters come
 * in pairs, with one plain name forwarding to or duplicating another. Visiting calls the visitor's
 * do__3.
 */
package com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0;

import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;

/**
 * A run of text: its font, fill and stroke colours, baseline origin, text and size.
 */
public class TextShape extends GraphicElement {

	private final Font font;
	private final ObjectKey fill;
	private final ObjectKey stroke;
	private PointF origin;
	private String text;
	private SizeF size;
	/**
	 * Stored as a float and only read back through class_.
	 */
	private final float renderMode;
	private w style;
	private float advance;
	private Object tag;
	private Matrix transform;
	/**
	 * Null until do__13 or setLayout supplies one.
	 */
	private TextLayout positions;

	/**
	 * do__11 and const_ later store a new SizeF instead of changing the one passed here.
	 */
	public TextShape(Font font, ObjectKey fill, ObjectKey stroke, PointF origin, String text, SizeF size, float renderMode) {
		this.font = font;
		this.fill = fill;
		this.stroke = stroke;
		this.origin = origin;
		this.text = text;
		this.size = size;
		this.renderMode = renderMode;
	}

	public Font do__2() {
		return font;
	}

	public Font getFont() {
		return font;
	}

	public ObjectKey if__2() {
		return fill;
	}

	public ObjectKey getTextColor() {
		return fill;
	}

	public ObjectKey try_() {
		return stroke;
	}

	public PointF char_() {
		return origin;
	}

	public void do__6(PointF value) {
		origin = value;
	}

	public String else_() {
		return text;
	}

	public SizeF long_() {
		return size;
	}

	public void do__9(SizeF value) {
		size = value;
	}

	public float class_() {
		return renderMode;
	}

	public w catch_() {
		return style;
	}

	public void do__10(w value) {
		style = value;
	}

	public void do__12(float value) {
		advance = value;
	}

	public Object float_() {
		return tag;
	}

	public void do__14(Object value) {
		tag = value;
	}

	public Matrix int__2() {
		return transform;
	}

	public void do__7(Matrix value) {
		transform = value;
	}

	public ObjectKey getFill() {
		return if__2();
	}

	/** The baseline origin. */
	public PointF getPosition() {
		return char_();
	}

	public void setPosition(PointF value) {
		do__6(value);
	}

	public String getText() {
		return else_();
	}

	public Matrix getTransform() {
		return int__2();
	}

	public void setTransform(Matrix value) {
		do__7(value);
	}

	/** The advances and offsets of the single characters, or null. */
	public TextLayout short_() {
		return positions;
	}

	public void do__13(TextLayout value) {
		positions = value;
	}

	public void setLayout(TextLayout value) {
		do__13(value);
	}

	public w isRoot() {
		return catch_();
	}

	/** The box from the ascent above the origin down by the height. */
	public RectangleF final_() {
		// Example: an origin of (10, 50), font.char_() giving 8 and a size of 40 by 12 yield a
		// rectangle at (10, 42) that is 40 by 12.
		return new RectangleF(origin.getX(), origin.getY() - font.char_(), size.getWidth(), size.getHeight());
	}

	/** Appends the text of a following run, widening the run by its width. */
	public void do__11(String value, float width) {
		// Example: text "ab" of size 20 by 10, plus "c" with width 5, becomes "abc" of size 25 by
		// 10; the height is kept.
		text = text + value;
		size = new SizeF(size.getWidth() + width, size.getHeight());
	}

	/** Empties the run. */
	public void const_() {
		// Text and width go to zero, but the height stays, so final_ still gives a box of the old
		// height.
		text = "";
		size = new SizeF(0, size.getHeight());
	}

	@Override
	public void do__3(ElementVisitor visitor) {
		visitor.do__3(this);
	}
}
