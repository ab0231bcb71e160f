/*
 * Describes one side's border and derives its usable width. getWidth checks the style before the
 * width value, so a side styled none or hidden reports zero even when a width was given; every
 * other style returns the width's own value. The discard flag is only stored here, for layout to
 * read.
 */
package com.aspose.fo.tree.properties;

import com.aspose.fo.Constants;
import com.aspose.fop.fo.properties.BorderRadii;
import com.aspose.slides.ms.system.drawing.Color;

/**
 * The style, width and colour of the border on one side, its corner radii if rounded, and whether
 * it is dropped at a break.
 */
public class BorderInfo {
	private final int style;
	private final PropertyValue width;
	private final Color color;
	/**
	 * Public and final, unlike the other fields, so it is read directly with no getter.
	 */
	public final BorderRadii pattern;
	private final boolean discard;

	/**
	 * @param discard the width's conditionality is discard: the border is dropped at a break
	 */
	public BorderInfo(int style, PropertyValue width, Color color, BorderRadii pattern, boolean discard) {
		this.style = style;
		this.width = width;
		this.color = color;
		this.pattern = pattern;
		this.discard = discard;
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
		// Example: a solid style with a 1000 millipoint width gives 1000; the same width with
		// style none gives 0.
		return width.getValue();
	}

	public final boolean isDiscard() {
		return discard;
	}

	public final Color getColor() {
		return color;
	}
}
