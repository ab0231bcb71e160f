package com.aspose.slides.render.scene.nodes;

import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;

/**
 * A run of text drawn in one font and colour; the position is the top left of the run.
 */
public class TextNode {

	private final Font font;
	private final ObjectKey textColor;
	private final PointF position;
	private final String text;

	public TextNode(Font font, ObjectKey textColor, ObjectKey outlineColor, PointF position, String text, SizeF size, int direction) {
		this.font = font;
		this.textColor = textColor;
		this.position = position.copy();
		this.text = text;
	}

	public Font getFont() {
		return font;
	}

	public ObjectKey getTextColor() {
		return textColor;
	}

	public PointF getPosition() {
		return position;
	}

	public String getText() {
		return text;
	}
}
