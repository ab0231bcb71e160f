/*
 * A value built by OutlineWriter for each step and read back by RunEmitter: the cell parts, the
 * step's row, a new-page row that starts equal to it, and a set of flag bits.
 */
package com.aspose.p7cce53cf.p43baa676.cache;

import com.aspose.fo.tree.flow.table.GridRow;
import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.layout.LayoutPosition;
import com.aspose.render.model.content.table.Region;
import com.aspose.slides.Collections.Generic.List;

/**
 * The position of one step of a row group: the part of each active cell that the step takes, and
 * the row the step ends in.
 */
public class ViewerConfigurator extends LayoutPosition {
	/** The first step of its row group. */
	public static final int FLAG_START = 1;
	/** The last step of its row group. */
	public static final int FLAG_END = 2;

	private final List<CellPart> cellParts;
	private final GridRow row;
	private GridRow newPageRow;
	/**
	 * Bits of FLAG_START and FLAG_END, which are both set on a group with a single step.
	 */
	private int flags;

	public ViewerConfigurator(LayoutManager layout, List<CellPart> cellParts, GridRow row) {
		super(layout);
		this.cellParts = cellParts;
		this.row = row;
		this.newPageRow = row;
	}

	public final List<CellPart> getCellParts() {
		return cellParts;
	}

	public final GridRow getChildList() {
		return row;
	}

	/**
	 * The row to start with when this step is the first on a page: the next row when the step
	 * was taken while that row was held back.
	 */
	public final GridRow getNewPageRow() {
		return newPageRow;
	}

	public final void setNewPageRow(GridRow row) {
		newPageRow = row;
	}

	public final boolean hasFlag(int flag) {
		return (flags & flag) != 0;
	}

	public final void setFlag(int flag, boolean value) {
		// Sets or clears only the given bits, leaving the others as they were.
		if (value)
			flags |= flag;
		else
			flags &= ~flag;
	}

	/**
	 * The table part of the step's row.
	 */
	public final Region getBlock() {
		return row.getBlock();
	}
}
