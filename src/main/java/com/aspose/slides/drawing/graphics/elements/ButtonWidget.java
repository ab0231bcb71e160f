/*
 * Adds a caption string to a form widget; the caption is null until setCaption is called, and all
 * placement comes from FormWidget.
 */
package com.aspose.slides.drawing.graphics.elements;

import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;

/**
 * A push button with a caption.
 */
public class ButtonWidget extends FormWidget {

	private String caption;

	public ButtonWidget(PointF location, String name, SizeF size) {
		super(location, name, size);
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String value) {
		caption = value;
	}
}
