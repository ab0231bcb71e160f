package com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0;

import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * A combo box: the text of its chosen entry in a font.
 */
public class ComboBoxField extends FormField {

	private final Font font;
	private final String text;

	public ComboBoxField(RectangleF bounds, Font font, String text) {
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
}
