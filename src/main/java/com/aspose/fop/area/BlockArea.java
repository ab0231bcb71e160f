/*
 * Adds placement to a stacked block: a kind code, top and start offsets moved by shiftTop and
 * shiftStart, float flags, and start and end indents stored as traits. Adding a block through
 * addBlock, addChildArea or if__6 grows the height by the child's height. attach adds a block
 * without changing the height. Several setters are other names for the same two shift methods.
 */
package com.aspose.fop.area;

/**
 * A block area. Its height grows by the height of each block added to it.
 */
public class BlockArea extends BlockParentArea {
	/**
	 * 0 until setKind or a positioned shift changes it; no range check is made.
	 */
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
		// Example: y offset 4000 and height 6000 put the bottom at 10000.
		return getYOffset() + getBPD();
	}

	public void setBlockSize(int size) {
		setHeight(size);
	}

	@Override
	public void addBlock(BlockArea block) {
		// The list add comes first, then the height grows: a 12000-high block added to an
		// 8000-high one makes it 20000. BlockParentArea.addChildArea reaches this override too.
		super.addBlock(block);
		setHeight(getHeight() + block.getHeight());
	}

	/**
	 * The block's offset at its before edge (its y offset), as the table layout reads it.
	 */
	public int getLeft() {
		return getYOffset();
	}

	/**
	 * Goes through the overriding addBlock, so the height grows.
	 */
	public void if__6(BlockArea block) {
		addBlock(block);
	}

	/**
	 * Adds a block that lies behind the content, such as a column background; the height stays.
	 */
	public void attach(BlockArea block) {
		// Calls the parent's addBlock directly, which skips the height growth in the override.
		super.addBlock(block);
	}

	/**
	 * True when the block goes on in the next area, as the part of a float split over a break.
	 */
	public boolean continued;

	private boolean floating;
	private int floatOffset;

	/**
	 * Moves the block down by the amount, from where it stands when relative, else from the top
	 * of its parent; when positioned it is then placed relatively (kind 1).
	 */
	public void shiftTop(int amount, boolean relative, boolean positioned) {
		// Example: y 5000 and amount 2000 give 7000 when relative and 2000 otherwise. kind changes
		// only when positioned is true; false leaves it as it was.
		setYOffset((relative ? getYOffset() : 0) + amount);
		if (positioned) {
			kind = 1;
		}
	}

	/**
	 * Moves the block along the line by the amount, as shiftTop does down.
	 */
	public void shiftStart(int amount, boolean relative, boolean positioned) {
		setXOffset((relative ? getXOffset() : 0) + amount);
		if (positioned) {
			kind = 1;
		}
	}

	/**
	 * Moves the block along the line, not down, because it forwards to shiftStart.
	 */
	public void configure(int amount, boolean relative, boolean positioned) {
		shiftStart(amount, relative, positioned);
	}

	private int splitOffset;

	public void setSplitOffset(int splitOffset) {
		this.splitOffset = splitOffset;
	}

	/**
	 * True for the area of a float, which stands beside the lines.
	 */
	public boolean isFloating() {
		return floating;
	}

	public void setFloating(boolean floating) {
		this.floating = floating;
	}

	public int getFloatOffset() {
		return floatOffset;
	}

	public void setFloatOffset(int floatOffset) {
		this.floatOffset = floatOffset;
	}

	public void setTop(int amount, boolean relative, boolean positioned) {
		shiftTop(amount, relative, positioned);
	}

	public void setLeft(int amount, boolean relative, boolean positioned) {
		shiftStart(amount, relative, positioned);
	}

	/**
	 * Marks the block as placed where it stands, out of the stacking of its parent.
	 */
	public void setPositioned(boolean positioned) {
		// Only the trait changes and kind is left as it is; when false, the key is removed from
		// the live trait dictionary.
		if (positioned) {
			set(Trait.POSITIONED, Boolean.TRUE);
		} else {
			getTraits().removeItemByKey(Trait.POSITIONED);
		}
	}

	/**
	 * The start indent; 0 when none is set.
	 */
	public int getStart() {
		Object indent = getTrait(Trait.START_INDENT);
		// setStart stores an Integer, so the cast holds for values set through it.
		return indent == null ? 0 : (Integer)indent;
	}

	public void setStart(int indent) {
		set(Trait.START_INDENT, indent);
	}

	/**
	 * The end indent; 0 when none is set.
	 */
	public int getEnd() {
		Object indent = getTrait(Trait.END_INDENT);
		return indent == null ? 0 : (Integer)indent;
	}

	public void setEnd(int indent) {
		set(Trait.END_INDENT, indent);
	}
}
