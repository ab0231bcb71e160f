package com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0;

import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * A text field: its text in a font, on one line or on several; a line spacing of 0 or less
 * takes the height of the font.
 */
public class TextBoxField extends FormField {

	private final Font font;
	private final String text;
	private boolean multiline;
	private float lineSpacing;

	public TextBoxField(RectangleF bounds, Font font, String text) {
		super(bounds);
		this.font = font;
		this.text = text;
	}

	public Font getFont() {
		return font;
	}

	public String getText() {
		return text;
	}

	public boolean isMultiline() {
		return multiline;
	}

	public void setMultiline(boolean value) {
		multiline = value;
	}

	public float getLineSpacing() {
		return lineSpacing;
	}

	public void setLineSpacing(float value) {
		lineSpacing = value;
	}
}
