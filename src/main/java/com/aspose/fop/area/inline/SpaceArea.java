/*
 * Keeps the space text and an adjustable flag, both fixed when the area is built.
 */
package com.aspose.fop.area.inline;

/**
 * A space between words; an adjustable one takes the word and letter spacing.
 */
public class SpaceArea extends InlineArea {
	private final String space;
	private final boolean adjustable;

	public SpaceArea(String space, boolean adjustable) {
		this.space = space;
		this.adjustable = adjustable;
	}

	public String getSpace() {
		return space;
	}

	public boolean isAdjustable() {
		return adjustable;
	}

	/**
	 * Same as isAdjustable.
	 */
	public boolean native_() {
		return isAdjustable();
	}
}
