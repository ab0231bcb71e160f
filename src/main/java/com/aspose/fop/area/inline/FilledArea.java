/*
 * Keeps one number, the unit width, under several getter and setter names, on top of the inline
 * parent's child list.
 */
package com.aspose.fop.area.inline;

/**
 * An inline area filled by repeating its content, as a leader's pattern is; the unit width is the
 * width of one repetition, in millipoints.
 */
public class FilledArea extends InlineParent {
	private int unitWidth;

	public int getUnitWidth() {
		return unitWidth;
	}

	public void setUnitWidth(int unitWidth) {
		this.unitWidth = unitWidth;
	}

	public int import__2() {
		return getUnitWidth();
	}

	public void char__2(int unitWidth) {
		setUnitWidth(unitWidth);
	}

	public int getGroupIndex() {
		return getUnitWidth();
	}

	public void setStart(int unitWidth) {
		setUnitWidth(unitWidth);
	}

	/**
	 * The InlineArea parameter selects InlineParent's typed overload, which adds the child's
	 * allocated IPD to this area's width.
	 */
	public void addChild(InlineArea child) {
		addChildArea(child);
	}
}
