package com.aspose.fo.tree.properties;

import com.aspose.fo.properties.PropertyValue;

/**
 * The borders and padding of an object. Sides run 0 before, 1 after, 2 start, 3 end.
 */
public class ExtentSpec {
	private final BorderInfo[] borders;
	private final com.aspose.fo.tree.properties.PropertyValue[] padding;

	public ExtentSpec(BorderInfo[] borders, com.aspose.fo.tree.properties.PropertyValue[] padding) {
		this.borders = borders;
		this.padding = padding;
	}

	public final BorderInfo getSide(int side) {
		return borders[side];
	}

	/**
	 * True when any side has padding.
	 */
	public final boolean checkAgainst(PropertyValue context) {
		for (com.aspose.fo.tree.properties.PropertyValue value : padding) {
			if (value.getValue(context) > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Border and padding before and after, in millipoints. Borders and padding are always retained,
	 * so discard changes nothing.
	 */
	public final int getLeadingSize(boolean discard, PropertyValue context) {
		return sideSize(0, context) + sideSize(1, context);
	}

	/**
	 * Border and padding at the start and end, in millipoints.
	 */
	public final int getTrailingSize(boolean discard, PropertyValue context) {
		return sideSize(2, context) + sideSize(3, context);
	}

	private int sideSize(int side, PropertyValue context) {
		return borders[side].getWidth() + padding[side].getValue(context);
	}
}
