/*
 * Wraps one block area and takes its width and height at the moment it is added.
 */
package com.aspose.fop.area.inline;

import com.aspose.fop.area.Area;
import com.aspose.fop.area.BlockArea;

/**
 * A block placed in a line.
 */
public class InlineBlockArea extends InlineArea {
	private BlockArea block;

	public InlineBlockArea() {
	}

	public InlineBlockArea(BlockArea block) {
		// Goes through addChildArea, so the size is copied here; a block that grows later does not
		// resize this area.
		addChildArea(block);
	}

	/**
	 * Takes a block area as the placed block; the area is then as large as the block.
	 */
	@Override
	public void addChildArea(Area child) {
		// A non-block child is ignored and the held block stays; a second block replaces the
		// first.
		if (child instanceof BlockArea) {
			block = (BlockArea)child;
			setWidth(block.getWidth());
			setHeight(block.getHeight());
		}
	}

	public BlockArea getBlock() {
		return block;
	}

	public BlockArea getChildArea() {
		return block;
	}
}
