package com.aspose.fop.area.inline;

import com.aspose.fop.area.Area;

/**
 * An area in a line, placed by its offsets from the line's start and top, in millipoints.
 */
public class InlineArea extends Area {
	private int inlineOffset;
	private int blockOffset;

	public int getInlineOffset() {
		return inlineOffset;
	}

	public void setInlineOffset(int inlineOffset) {
		this.inlineOffset = inlineOffset;
	}

	public int getBlockOffset() {
		return blockOffset;
	}

	public void setBlockOffset(int blockOffset) {
		this.blockOffset = blockOffset;
	}

	/**
	 * The inline space the area takes in its line.
	 */
	public int getAllocatedIPD() {
		return getIPD();
	}
}
