/*
 * Holds the state of a text form field for rendering: plain text and optional rich text, editing
 * and line options, font, colour, line spacing and the ShapeGroup produced by layout. Setters
 * store values without checks, and nothing here rebuilds the layout model when the text or font
 * changes.
 */
package com.aspose.slides.drawing.render.model;

import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.drawing.graphics.elements.FormWidget;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;

/**
 * A text input field: its text or rich text, font, colour and line settings, and the laid-out
 * text drawn for it.
 */
public class TextBox extends FormWidget {

	/**
	 * Starts empty rather than null, while html, font and layoutModel start null until they are
	 * set.
	 */
	private String text = "";
	private String html;
	private boolean multiLine;
	/**
	 * New boxes are editable until setEditable(false) is called.
	 */
	private boolean editable = true;
	private Font font;
	/**
	 * Starts as ObjectKey.DEFAULT, so a box whose colour was never set still has one.
	 */
	private ObjectKey textColor = ObjectKey.DEFAULT;
	private ShapeGroup layoutModel;
	/**
	 * Zero until set.
	 */
	private float lineSpacing;

	public TextBox(PointF location, String name, SizeF size, boolean multiLine) {
		super(location, name, size);
		this.multiLine = multiLine;
	}

	public String getText() {
		return text;
	}

	public void setText(String value) {
		text = value;
	}

	public String getHtml() {
		return html;
	}

	public void setHtml(String value) {
		html = value;
	}

	public boolean isMultiline() {
		return multiLine;
	}

	public void setMultiLine(boolean value) {
		multiLine = value;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean value) {
		editable = value;
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font value) {
		font = value;
	}

	public ObjectKey getTextColor() {
		return textColor;
	}

	public void setTextColor(ObjectKey value) {
		textColor = value;
	}

	public ShapeGroup getLayoutModel() {
		return layoutModel;
	}

	public void setLayoutModel(ShapeGroup value) {
		layoutModel = value;
	}

	public float getLineSpacing() {
		return lineSpacing;
	}

	public void setLineSpacing(float value) {
		lineSpacing = value;
	}
}
