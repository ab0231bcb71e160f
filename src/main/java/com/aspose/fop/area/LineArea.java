/*
 * Keeps its inline areas in a list of its own, separate from the inherited block list, and sets
 * itself as the parent of each one. After the areas are in place, finishLine fixes only the line's
 * start offset. finishEmpty fixes the offset and also derives the width and height from the areas.
 */
package com.aspose.fop.area;

import com.aspose.fop.area.inline.InlineArea;
import com.aspose.slides.Collections.Generic.List;

/**
 * A line of inline areas, stacked in its block like a block. A line made by the line breaker
 * knows its text alignment (23 center, 39 end, 70 justify) and how far its content falls short of
 * the line width (difference), with the stretch and shrink it had to close that gap.
 */
public class LineArea extends BlockArea {
	private final List<InlineArea> inlineAreas = new List<>();
	/**
	 * -1 when built with the default constructor.
	 */
	private int alignment = -1;
	private int difference;
	private int stretch;
	private int shrink;
	private int floatHeight;

	public LineArea() {
	}

	public LineArea(int alignment, int difference, int stretch, int shrink) {
		this.alignment = alignment;
		this.difference = difference;
		this.stretch = stretch;
		this.shrink = shrink;
	}

	public void addInlineArea(InlineArea area) {
		inlineAreas.addItem(area);
		// The parent link lets InlineArea.isAncestorOrSelf and handleIPDVariation walk up; both
		// stop here, as a line is not an InlineArea.
		area.setParentArea(this);
	}

	@Override
	public void addChildArea(Area child) {
		// Anything but an inline area is ignored, so blocks never reach the inherited block list
		// this way.
		if (child instanceof InlineArea) {
			addInlineArea((InlineArea)child);
		}
	}

	public List<InlineArea> getInlineAreas() {
		return inlineAreas;
	}

	/**
	 * The height of the floats standing beside the line, which the content below has to clear.
	 */
	public int getFloatHeight() {
		return floatHeight;
	}

	public void setFloatHeight(int floatHeight) {
		this.floatHeight = floatHeight;
	}

	/**
	 * Places a broken line at its start indent, which already holds the shift its alignment
	 * asks for.
	 */
	public void finishLine() {
		Object indent = getTrait(Trait.START_INDENT);
		// 0 when START_INDENT is unset or not an Integer.
		setXOffset(indent instanceof Integer ? (Integer)indent : 0);
	}

	/**
	 * Sizes a line that holds content placed as a whole: as wide as its areas end to end and as
	 * high as the highest of them.
	 */
	public void finishEmpty() {
		int width = 0;
		int height = 0;
		for (int i = 0; i < inlineAreas.size(); i++) {
			InlineArea area = inlineAreas.get_Item(i);
			width += area.getAllocatedIPD();
			height = Math.max(height, area.getBPD());
		}
		setWidth(width);
		setHeight(height);
		setXOffset(0);
	}
}
