/*
 * Adds a checked flag and a group name to a square form widget; getPosition is the location under
 * another name.
 */
package com.aspose.slides.drawing.graphics.elements;

import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;

/**
 * A radio button of the given size, checked or not; buttons with the same group name exclude
 * each other.
 */
public class RadioButtonWidget extends FormWidget {

	private String groupName;
	private boolean checked;

	public RadioButtonWidget(PointF location, String name, float size) {
		super(location, name, new SizeF(size, size));
	}

	public PointF getPosition() {
		return getLocation();
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean value) {
		// Sets only this button's flag; nothing here clears the other buttons of its group.
		checked = value;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String value) {
		groupName = value;
	}
}
