/*
 * Keeps a border and a padding length for each of four sides, plus the background settings, and
 * answers size queries by summing sides. Every width or padding query ends in getBorderWidth or
 * getPadding. These two zero a side when the caller passes discard and that side is marked for
 * discarding. All the pairwise sums, per-side getters and short-named aliases delegate to them.
 * Padding resolves against a layout context, so its percentages depend on that context, while
 * border widths take none.
 */
package com.aspose.fo.tree.properties;

import com.aspose.fo.properties.MarginSpec;
import com.aspose.fo.properties.PropertyValue;
import com.aspose.fop.fo.properties.BorderRadii;
import com.aspose.slides.ms.system.drawing.Color;

/**
 * The borders, padding and background of an object. Sides run 0 before, 1 after, 2 start, 3 end.
 * Where the discard flag is set, at a break, a side whose conditionality is discard has no border
 * or padding.
 */
public class ExtentSpec {
	/**
	 * Indexed by side 0 to 3; both arrays must hold four entries, or the per-side accessors fail
	 * with an index error.
	 */
	private final BorderInfo[] borders;
	private final com.aspose.fo.tree.properties.PropertyValue[] padding;
	/**
	 * Per side, true when that side's padding is dropped whenever a caller passes discard.
	 */
	private final boolean[] paddingDiscard;
	/** The background colour; transparent when none is given. */
	public final Color color;
	/** How the background is drawn; 0 unless set. */
	public int mode;
	private final int anchor;
	/** The URI of the background image, or null. */
	public final String reference;
	/**
	 * Built once from reference, and null exactly when reference is null; isPositioned and
	 * getTarget read it.
	 */
	private final BackgroundImage target;
	/** How the background image repeats. */
	public final int targetKind;
	/**
	 * Background image offsets, stored as given and never read inside this class.
	 */
	public final MarginSpec horizontalOffset;
	public final MarginSpec verticalOffset;

	public ExtentSpec(BorderInfo[] borders, com.aspose.fo.tree.properties.PropertyValue[] padding, boolean[] paddingDiscard,
			Color color, int anchor, String reference, int targetKind, MarginSpec horizontalOffset, MarginSpec verticalOffset) {
		this.borders = borders;
		this.padding = padding;
		this.paddingDiscard = paddingDiscard;
		this.color = color;
		this.anchor = anchor;
		this.reference = reference;
		// Creating the image object here keeps getTarget consistent with reference for the
		// object's whole life.
		this.target = reference == null ? null : new BackgroundImage(reference);
		this.targetKind = targetKind;
		this.horizontalOffset = horizontalOffset;
		this.verticalOffset = verticalOffset;
	}

	public final BorderInfo getSide(int side) {
		return borders[side];
	}

	/**
	 * True when any side has padding.
	 */
	public final boolean checkAgainst(PropertyValue context) {
		// Stops at the first side whose resolved padding exceeds 0; zero or negative padding
		// counts as none.
		for (com.aspose.fo.tree.properties.PropertyValue value : padding) {
			if (value.getValue(context) > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Border and padding before and after, in millipoints.
	 */
	public final int getLeadingSize(boolean discard, PropertyValue context) {
		// Example: borders of 1000 before and 500 after, and padding of 2000 on each of those
		// sides, give 5500; with discard, and only the after side marked, the result is 3000.
		return getBorderWidthY(discard) + getInsetY(discard, context);
	}

	/**
	 * Border and padding at the start and end, in millipoints.
	 */
	public final int getTrailingSize(boolean discard, PropertyValue context) {
		return getBorderWidthX(discard) + getInsetX(discard, context);
	}

	public final int getPadding(int side, boolean discard, PropertyValue context) {
		// The discard argument only matters for sides flagged in paddingDiscard; with discard
		// false the specified padding is always returned.
		if (discard && paddingDiscard[side]) {
			return 0;
		}
		return padding[side].getValue(context);
	}

	public final int measure(int side, boolean discard, PropertyValue context) {
		return getPadding(side, discard, context);
	}

	public final int measureOffset(int side, boolean discard) {
		return getBorderWidth(side, discard);
	}

	public final int getBorderWidth(int side, boolean discard) {
		// BorderInfo.isDiscard plays the same role for the border that paddingDiscard plays for
		// padding.
		if (discard && borders[side].isDiscard()) {
			return 0;
		}
		return borders[side].getWidth();
	}

	public final int getBorderBeforeWidth(boolean discard) {
		return getBorderWidth(0, discard);
	}

	public final int getBorderAfterWidth(boolean discard) {
		return getBorderWidth(1, discard);
	}

	public final int getBorderStartWidth(boolean discard) {
		return getBorderWidth(2, discard);
	}

	public final int getBorderEndWidth(boolean discard) {
		return getBorderWidth(3, discard);
	}

	public final int getPaddingBefore(boolean discard, PropertyValue context) {
		return getPadding(0, discard, context);
	}

	public final int getPaddingAfter(boolean discard, PropertyValue context) {
		return getPadding(1, discard, context);
	}

	public final int getPaddingStart(boolean discard, PropertyValue context) {
		return getPadding(2, discard, context);
	}

	public final int getPaddingEnd(boolean discard, PropertyValue context) {
		return getPadding(3, discard, context);
	}

	public final BorderInfo getBorderInfo(int side) {
		return borders[side];
	}

	public final MarginSpec getPaddingLength(int side) {
		// Returns the unresolved padding, which is usable as a MarginSpec because PropertyValue
		// implements it.
		return padding[side];
	}

	public final int getBorderStyle(int side) {
		return borders[side].getStyle();
	}

	public final Color getBorderColor(int side) {
		return borders[side].getColor();
	}

	public final BorderRadii getBorderPattern(int side) {
		return borders[side].pattern;
	}

	/**
	 * Start and end border widths.
	 */
	public final int getBorderWidthX(boolean discard) {
		return getBorderWidth(2, discard) + getBorderWidth(3, discard);
	}

	/**
	 * Before and after border widths.
	 */
	public final int getBorderWidthY(boolean discard) {
		return getBorderWidth(0, discard) + getBorderWidth(1, discard);
	}

	/**
	 * Start and end padding.
	 */
	public final int getInsetX(boolean discard, PropertyValue context) {
		return getPadding(2, discard, context) + getPadding(3, discard, context);
	}

	/**
	 * Before and after padding.
	 */
	public final int getInsetY(boolean discard, PropertyValue context) {
		return getPadding(0, discard, context) + getPadding(1, discard, context);
	}

	/**
	 * Start and end padding and borders.
	 */
	public final int measureBefore(boolean discard, PropertyValue context) {
		// Gives the same sum as getTrailingSize, added in the opposite order.
		return getInsetX(discard, context) + getBorderWidthX(discard);
	}

	public final int getMarginTop(boolean discard, PropertyValue context) {
		// Returns the padding before, identical to getPaddingBefore; no margin is stored in this
		// class.
		return getPadding(0, discard, context);
	}

	public final int getMarginBottom(boolean discard, PropertyValue context) {
		return getPadding(1, discard, context);
	}

	/**
	 * True when there is a background to draw: a colour that is not transparent, or an image.
	 */
	public final boolean isPositioned() {
		// Compares ARGB integers, so only a colour whose ARGB equals that of transparent counts as
		// none; color must be non-null.
		return color.toArgb() != Color.getTransparent().toArgb() || target != null;
	}

	/**
	 * How the background image is attached: scrolling with the content or fixed.
	 */
	public final int getAnchor() {
		return anchor;
	}

	public final BackgroundImage getTarget() {
		return target;
	}

	/** The padding before. */
	public final int getEdgeOffset(boolean discard, PropertyValue context) {
		return getPaddingBefore(discard, context);
	}

	/** The border width before. */
	public final int getEdgeSize(boolean discard) {
		return getBorderBeforeWidth(discard);
	}

	/** The border width at the start. */
	public final int leadingLength(boolean discard) {
		return getBorderStartWidth(discard);
	}

	/** The padding at the start. */
	public final int leadingOffset(boolean discard, PropertyValue context) {
		return getPaddingStart(discard, context);
	}

	/** The border width at the end. */
	public final int trailingLength(boolean discard) {
		return getBorderEndWidth(discard);
	}

	/** The padding at the end. */
	public final int trailingOffset(boolean discard, PropertyValue context) {
		return getPaddingEnd(discard, context);
	}

	/**
	 * do__8, do__9, if__3, if__4 and try_ only forward to the start, end and before/after getters
	 * above, with the same discard rules.
	 */
	public final int do__8(boolean discard) {
		return leadingLength(discard);
	}

	public final int do__9(boolean discard, PropertyValue context) {
		return leadingOffset(discard, context);
	}

	public final int if__3(boolean discard) {
		return trailingLength(discard);
	}

	public final int if__4(boolean discard, PropertyValue context) {
		return trailingOffset(discard, context);
	}

	public final int try_(boolean discard, PropertyValue context) {
		return getLeadingSize(discard, context);
	}
}
