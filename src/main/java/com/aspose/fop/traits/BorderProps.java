/*
 * Immutable record of one side's border trait. The radii are exposed as a public final field,
 * while style, width, colour and kind have getters.
 */
package com.aspose.fop.traits;

import com.aspose.fop.fo.properties.BorderRadii;

/**
 * The border trait of one side: style, width in millipoints, ARGB colour, and the kind, which
 * tells a separate border from the two sides of a collapsed one.
 */
public class BorderProps {
	/**
	 * Kind values passed to the constructor and returned by getKind; the constructor does not
	 * check that a kind is one of these three.
	 */
	public static final int KIND_DEFAULT = 0;
	public static final int KIND_SINGLE = 1;
	public static final int KIND_MERGED = 2;

	private final int style;
	private final int width;
	private final int color;
	private final int kind;
	/**
	 * The reference cannot change, but the radii object is the one passed to the constructor, not
	 * a copy made here.
	 */
	public final BorderRadii radii;

	public BorderProps(int style, int width, int color, int kind, BorderRadii radii) {
		this.style = style;
		this.width = width;
		this.color = color;
		this.kind = kind;
		this.radii = radii;
	}

	public int getStyle() {
		return style;
	}

	public int getWidth() {
		return width;
	}

	public int getColor() {
		return color;
	}

	public int getKind() {
		return kind;
	}
}
