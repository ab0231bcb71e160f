package com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0;

import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * A radio button, checked or not.
 */
public class RadioButtonField extends FormField {

	private final boolean checked;

	public RadioButtonField(RectangleF bounds, boolean checked) {
		super(bounds);
		this.checked = checked;
	}

	public PointF getPosition() {
		return getBounds().getLocation();
	}

	public boolean isChecked() {
		return checked;
	}
}
