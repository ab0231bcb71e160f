package com.aspose.fop.area;

/**
 * A block area. Its height grows by the height of each block added to it.
 */
public class BlockArea extends BlockParentArea {
	private int kind;

	/**
	 * How the block is placed: 0 stacked after the one before, 1 relative, 2 absolute, 3 fixed.
	 */
	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	/**
	 * Where the block starts in its parent, in the block-progression direction.
	 */
	public int getTop() {
		return getYOffset();
	}

	/**
	 * Where the block ends in its parent: its top plus its height.
	 */
	public int getBottom() {
		return getYOffset() + getBPD();
	}

	public void setBlockSize(int size) {
		setHeight(size);
	}

	@Override
	public void addBlock(BlockArea block) {
		super.addBlock(block);
		setHeight(getHeight() + block.getHeight());
	}

	public int getLeft() {
		return getXOffset();
	}

	/**
	 * Adds a block that lies behind the content, such as a column background; the height stays.
	 */
	public void attach(BlockArea block) {
		super.addBlock(block);
	}
}
