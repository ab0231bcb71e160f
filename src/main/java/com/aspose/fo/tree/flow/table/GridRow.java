/*
 * Records one laid-out grid row: its units, the height asked for it, the height layout settles on,
 * the table part it stands in, and its start and end flags. Only the index, units and range are
 * set by the constructor; until their setters run, the height is zero, both flags false and the
 * part null.
 */
package com.aspose.fo.tree.flow.table;

import com.aspose.fo.traits.SpaceRange;
import com.aspose.render.model.content.table.Child;
import com.aspose.render.model.content.table.Region;
import com.aspose.slides.Collections.Generic.List;

/**
 * One row of the grid as laid out: its grid units, one per column, the height asked for it, and
 * whether it is the first or last row of its table part.
 */
public class GridRow {
	public static final int FLAG_START = 0;
	public static final int FLAG_END = 1;

	private final int index;
	private final List<Child> children;
	private final SpaceRange heightRange;
	/**
	 * Indexed by FLAG_START and FLAG_END; any other index throws ArrayIndexOutOfBoundsException in
	 * hasFlag or setFlag.
	 */
	private final boolean[] flags = new boolean[2];
	private int height;

	public GridRow(int index, List<Child> children, SpaceRange heightRange) {
		this.index = index;
		this.children = children;
		// A null range becomes SpaceRange.ZERO, so getHeightRange never returns null.
		this.heightRange = heightRange == null ? SpaceRange.ZERO : heightRange;
	}

	public final int getIndex() {
		return index;
	}

	public final List<Child> getChildren() {
		return children;
	}

	/**
	 * The height set on the row: zero when none is.
	 */
	public final SpaceRange getHeightRange() {
		return heightRange;
	}

	public final int getHeight() {
		return height;
	}

	public final void setHeight(int height) {
		this.height = height;
	}

	public final boolean hasFlag(int flag) {
		return flags[flag];
	}

	public final void setFlag(int flag, boolean value) {
		flags[flag] = value;
	}

	private Region block;

	/**
	 * The table part the row stands in.
	 */
	public final Region getBlock() {
		return block;
	}

	public final void setBlock(Region block) {
		this.block = block;
	}
}
