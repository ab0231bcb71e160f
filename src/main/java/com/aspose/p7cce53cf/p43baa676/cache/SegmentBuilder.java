/*
 * build runs three passes in a fixed order. Every primary cell is first laid out at the width of
 * its columns, and the row heights are then derived from the cells' content lengths. Only after
 * that does the shared OutlineWriter combine the rows, since it reads those heights. Afterwards
 * the context takes the keep of the cells ending in the last row, and its break-before and
 * break-after are set to 9.
 */
package com.aspose.p7cce53cf.p43baa676.cache;

import com.aspose.fo.LayoutItem;
import com.aspose.fo.traits.SpaceRange;
import com.aspose.fo.tree.flow.table.GridCell;
import com.aspose.fo.tree.flow.table.GridRow;
import com.aspose.fo.tree.properties.ExtentSpec;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.SyncKind;
import com.aspose.render.model.content.table.Child;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.MathHelper;

/**
 * Lays out one row group: the element list of each cell starting in it, at the width of the
 * columns the cell spans, then the height of each row, then the group's combined element list.
 */
public class SegmentBuilder {
	private final BlockLayout owner;
	private final GridRow[] rows;
	private final OutlineWriter stepper;

	public SegmentBuilder(BlockLayout owner, GridRow[] rows, OutlineWriter stepper) {
		this.owner = owner;
		this.rows = rows;
		this.stepper = stepper;
	}

	/**
	 * The group's elements; the context takes the keep with the next group that the cells of the
	 * last row ask for.
	 */
	public List<LayoutItem> build(LayoutContext context, int alignment, int kind) {
		for (int i = 0; i < rows.length; i++) {
			List<Child> units = rows[i].getChildren();
			for (int j = 0; j < units.size(); j++) {
				Child unit = units.get_Item(j);
				// Only primary units are laid out, so spanning cells are laid out once.
				if (unit != null && unit.isPrimary())
					layoutCell((GridCell) unit, context, alignment);
			}
		}
		computeRowHeights();
		List<LayoutItem> items = new List<LayoutItem>();
		items.addRange(stepper.combine(context, rows, kind));

		SyncKind keepWithNext = SyncKind.DEFAULT;
		// Only cells whose last row is the group's last row count.
		List<Child> last = rows[rows.length - 1].getChildren();
		for (int j = 0; j < last.size(); j++) {
			Child unit = last.get_Item(j);
			if (unit != null && unit.getColSpanIndex() == 0 && unit.isLastRowSpan())
				keepWithNext = keepWithNext.combine(unit.getPrimary().getAlignment());
		}
		context.updateKeepWithNext(keepWithNext);
		context.setBreakBefore(9);
		context.setBreakAfter(9);
		return items;
	}

	private void layoutCell(GridCell cell, LayoutContext context, int alignment) {
		int column = cell.getColumnIndex();
		ColumnModel columns = owner.getColumnModel();
		// Example: column 1 spanning 2 columns takes sumBefore(4) minus sumBefore(2).
		int width = columns.sumBefore(column + cell.getCellElement().getColumnCount() + 1, owner)
				- columns.sumBefore(column + 1, owner);
		// Each layout of the group starts the cell's content afresh.
		LineLayout layout = cell.getLineLayout();
		layout.setParent(owner);
		layout.reset();
		// A fresh context carries only the stack limit and the reference width.
		LayoutContext childContext = new LayoutContext(0);
		childContext.setStackLimit(context.getStackLimit());
		childContext.setReferenceWidth(width);
		layout.generate(childContext, alignment);
	}

	// A row is as high as its explicit height asks, and as the cells ending in it need beyond the
	// rows they span before it.
	private void computeRowHeights() {
		// Rows go in order, since a spanning cell subtracts the heights already set for earlier
		// rows.
		for (int i = 0; i < rows.length; i++) {
			SpaceRange explicit = rows[i].getHeightRange();
			int minimum = explicit.getMinimum();
			int height = explicit.getOptimum();
			List<Child> units = rows[i].getChildren();
			for (int j = 0; j < units.size(); j++) {
				Child unit = units.get_Item(j);
				if (unit == null || unit.getColSpanIndex() != 0 || !unit.isLastRowSpan())
					continue;
				GridCell cell = unit.getPrimary();
				SpaceRange cellHeight = cell.getCellElement().getHeightSpec().resolve(owner);
				int content = MathHelper.max(cellHeight.getMinimum(), cellHeight.getOptimum());
				// The row's explicit optimum counts only for a cell starting in this row.
				if (unit.getRowSpanIndex() == 0)
					content = MathHelper.max(content, explicit.getOptimum());
				content = MathHelper.max(content, cell.getContentLength());
				ExtentSpec extents = cell.getCellElement().getExtentSpec();
				// Content plus the cell's before and after offsets and paddings.
				int needed = content + cell.getBeforeOffset(0, 0) + cell.getAfterOffset(0)
						+ extents.getPaddingBefore(false, cell.getLineLayout())
						+ extents.getPaddingAfter(false, cell.getLineLayout());
				// Example: a cell spanning rows 0 and 1 that needs 100, with row 0 at 60, asks 40
				// of row 1.
				for (int previous = i - 1; previous >= i - unit.getRowSpanIndex(); previous--)
					needed -= rows[previous].getHeight();
				// Raises the height only past the minimum, and never lowers the optimum.
				if (needed > minimum) {
					minimum = needed;
					height = MathHelper.max(height, needed);
				}
			}
			rows[i].setHeight(height);
		}
	}
}
