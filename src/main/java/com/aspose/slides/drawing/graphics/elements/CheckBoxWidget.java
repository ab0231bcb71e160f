/*
 * Builds a form widget whose width and height are both the given size, and adds a checked flag
 * that starts false.
 */
package com.aspose.slides.drawing.graphics.elements;

import com.aspose.slides.ms.system.drawing.LayoutArea;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;

/**
 * A square check box of the given size.
 */
public class CheckBoxWidget extends FormWidget {

	private boolean checked;

	public CheckBoxWidget(PointF location, String name, float size) {
		super(location, name, new SizeF(size, size));
	}

	public LayoutArea getArea() {
		// Builds a new area from the location alone on each call.
		return new LayoutArea(getLocation());
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean value) {
		checked = value;
	}
}
