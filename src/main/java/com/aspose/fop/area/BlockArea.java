package com.aspose.fop.area;

/**
 * A block area. Its height grows by the height of each block added to it.
 */
public class BlockArea extends BlockParentArea {
	public void setBlockSize(int size) {
		setHeight(size);
	}

	@Override
	public void addBlock(BlockArea block) {
		super.addBlock(block);
		setHeight(getHeight() + block.getHeight());
	}
}
