package com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0;

import com.aspose.slides.ms.system.drawing.LayoutArea;
import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * A check box, checked or not.
 */
public class CheckBoxField extends FormField {

	private final boolean checked;

	public CheckBoxField(RectangleF bounds, boolean checked) {
		super(bounds);
		this.checked = checked;
	}

	public LayoutArea getArea() {
		return new LayoutArea(getBounds().getLocation());
	}

	public boolean isChecked() {
		return checked;
	}
}
