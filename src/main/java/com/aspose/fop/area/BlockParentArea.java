/*
 * Keeps child blocks in insertion order in one list, which getChildAreas returns live.
 */
package com.aspose.fop.area;

import com.aspose.slides.Collections.Generic.List;

/**
 * An area that holds block areas, stacked in the block-progression direction.
 */
public class BlockParentArea extends Area {
	private final List<BlockArea> children = new List<>();

	public void addBlock(BlockArea block) {
		children.addItem(block);
	}

	/**
	 * Adds a block area; other areas are not held.
	 */
	@Override
	public void addChildArea(Area child) {
		// Areas that are not blocks are dropped without notice. Blocks go through the overridable
		// addBlock, so BlockArea's height growth applies.
		if (child instanceof BlockArea) {
			addBlock((BlockArea)child);
		}
	}

	public List<BlockArea> getChildAreas() {
		return children;
	}
}
