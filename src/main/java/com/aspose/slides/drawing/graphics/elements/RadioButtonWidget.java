package com.aspose.slides.drawing.graphics.elements;

import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;

/**
 * A radio button of the given size; buttons with the same group name exclude each other.
 */
public class RadioButtonWidget extends FormWidget {

	private String groupName;

	public RadioButtonWidget(PointF location, String name, float size) {
		super(location, name, new SizeF(size, size));
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String value) {
		groupName = value;
	}
}
