/*
 * Holds three PropertyValues, one per context, set once and read by getters. None is interpreted
 * here, so telling auto, always and integer strengths apart is left to callers, for example
 * through asEnum.
 */
package com.aspose.fo.tree.properties;

/**
 * A keep-together, keep-with-next or keep-with-previous property: a strength (auto, always or an
 * integer) within the page, the column and the line.
 */
public class KeepProperty {
	private final PropertyValue withinPage;
	private final PropertyValue withinColumn;
	private final PropertyValue withinLine;

	public KeepProperty(PropertyValue withinPage, PropertyValue withinColumn, PropertyValue withinLine) {
		this.withinPage = withinPage;
		this.withinColumn = withinColumn;
		this.withinLine = withinLine;
	}

	public final PropertyValue getWithinPage() {
		return withinPage;
	}

	public final PropertyValue getWithinColumn() {
		return withinColumn;
	}

	public final PropertyValue getWithinLine() {
		return withinLine;
	}
}
