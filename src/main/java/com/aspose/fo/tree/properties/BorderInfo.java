package com.aspose.fo.tree.properties;

import com.aspose.fo.Constants;

/**
 * The style and width of the border on one side.
 */
public class BorderInfo {
	private final int style;
	private final PropertyValue width;

	public BorderInfo(int style, PropertyValue width) {
		this.style = style;
		this.width = width;
	}

	public final int getStyle() {
		return style;
	}

	/**
	 * The width in millipoints; a border of style none or hidden has none.
	 */
	public final int getWidth() {
		if (style == Constants.EN_NONE || style == Constants.EN_HIDDEN) {
			return 0;
		}
		return width.getValue();
	}
}
