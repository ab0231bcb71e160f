/*
 * Reads its id, placement kind, offset and padding from the state that BlockArea and the trait
 * dictionary keep.
 */
package com.aspose.fop.area;

/**
 * The viewport of a block placed on its own, such as a block set in a line: it holds the block
 * area of the content, and may be moved off its place in the stacking.
 */
public class BlockViewport extends BlockArea {
	/**
	 * The id of the object that produced the content; null when it has none.
	 */
	public Object getId() {
		return getTrait(Trait.NAME);
	}

	/**
	 * How the viewport is placed: 0 stacked, 1 relative, 2 absolute, 3 fixed.
	 */
	public int getPositionKind() {
		return getKind();
	}

	/**
	 * What the viewport adds along the line to its content: the padding at the start and end.
	 */
	public int getExtraWidth() {
		return side(Trait.PADDING_LEFT) + side(Trait.PADDING_RIGHT);
	}

	/**
	 * How far the viewport is moved down from where it is stacked.
	 */
	public int getOffset() {
		return getYOffset();
	}

	private int side(int key) {
		Object value = getTrait(key);
		// A missing padding trait, or one that is not an Integer, counts as 0; e.g. padding 1000
		// at the start and 1500 at the end gives 2500.
		return value instanceof Integer ? (Integer)value : 0;
	}
}
