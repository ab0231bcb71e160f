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
	private final ObjectKey outlineColor;
	private final PointF position;
	private final String text;
	private final SizeF size;
	private final int direction;

	public TextNode(Font font, ObjectKey textColor, ObjectKey outlineColor, PointF position, String text, SizeF size, int direction) {
		this.font = font;
		this.textColor = textColor;
		this.outlineColor = outlineColor;
		this.position = position.copy();
		this.text = text;
		this.size = size.copy();
		this.direction = direction;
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
