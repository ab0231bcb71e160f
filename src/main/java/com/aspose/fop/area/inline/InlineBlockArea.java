package com.aspose.fop.area.inline;

import com.aspose.fop.area.BlockArea;

/**
 * A block placed in a line.
 */
public class InlineBlockArea extends InlineArea {
	private final BlockArea block;

	public InlineBlockArea(BlockArea block) {
		this.block = block;
		setWidth(block.getWidth());
		setHeight(block.getHeight());
	}

	public BlockArea getBlock() {
		return block;
	}
}
