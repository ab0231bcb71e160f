/*
 * An immutable holder of one border-collapse value, built only through create. It keeps the
 * integer and gives it back unchanged.
 */
package com.aspose.fo.render.flow;

/**
 * How the borders of adjacent table objects are combined, for one border-collapse value.
 */
public class StyleClass {
	private final int borderCollapse;

	private StyleClass(int borderCollapse) {
		this.borderCollapse = borderCollapse;
	}

	public static StyleClass create(int borderCollapse) {
		return new StyleClass(borderCollapse);
	}

	public final int getBorderCollapse() {
		return borderCollapse;
	}
}
