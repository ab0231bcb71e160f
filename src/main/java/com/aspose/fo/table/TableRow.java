/*
 * Builds the grid of a table body, header or footer. Each cell, whether added directly or
 * forwarded by a TableRowNode child, takes slots in the grid row being built and in pending rows
 * below for the rows it spans. A grid row closes when a cell whose isSecondaryDisplayBlock is true
 * is added, when a table-row child is added, when startNewRow is called, or at endNode, which also
 * flushes every pending spanned row. Closed rows are padded to the table's column count and
 * appended to the Region, and endRow and startNewRow then hand the cells to the ColumnTracker
 * through prepareForNextRow.
 */
package com.aspose.fo.table;

import com.aspose.fo.Constants;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.flow.table.GridCell;
import com.aspose.fo.tree.properties.ExtentSpec;
import com.aspose.render.model.content.table.Child;
import com.aspose.render.model.content.table.Region;
import com.aspose.slides.Collections.Generic.List;

/**
 * A table body: its cells stand in fo:table-row children, or directly in it, rows being started
 * by starts-row and ended by ends-row.
 */
public class TableRow extends TableRowBase {
	private ExtentSpec extentSpec;
	/**
	 * Set by the first cell; until then startNewRow does nothing, so no row is closed before any
	 * cell exists.
	 */
	private boolean rowsStarted;
	private boolean firstRow = true;
	/**
	 * Whether the latest cell closed its row itself, so that startNewRow does not close it a
	 * second time; its starting value is never read, because startNewRow reads it only after
	 * rowsStarted is set.
	 */
	private boolean lastCellEndsRow = true;

	public TableRow(FoContext context) {
		super(context);
		cells = new List<>();
		columnTracker = new ColumnTracker();
	}

	@Override
	public void bindProperties(PropertyReader propertyReader) {
		// Read before super.bindProperties runs, so the extent is already set during the base's
		// binding.
		extentSpec = propertyReader.readExtentSpec();
		super.bindProperties(propertyReader);
	}

	@Override
	public TableRow createRow() {
		// The body answers for its rows itself, and a TableRowNode child answers with its parent,
		// so cells from either route reach this same object.
		return this;
	}

	/**
	 * A cell of the first row may pass its width on to its column. A row added ends the row its
	 * cells were placed in.
	 */
	@Override
	public void addChildNode(BlockContainer child) {
		if (child.getNodeType() == Constants.FO_TABLE_CELL) {
			TableCell cell = (TableCell) child;
			rowsStarted = true;
			// With declared columns the spans of all columns are kept from the first cell on.
			while (cells.size() < getTable().getColumnCount()) {
				cells.addItem(null);
			}
			applyCellSpan(cell, firstRow);
			// The cell's own flag decides whether the row ends right after the cell is placed.
			lastCellEndsRow = cell.isSecondaryDisplayBlock();
			placeCell(cell);
			if (lastCellEndsRow) {
				endRow();
			}
		} else if (child.getNodeType() == Constants.FO_TABLE_ROW) {
			endRow();
		}
	}

	private void endRow() {
		endGridRow();
		firstRow = false;
		columnTracker.prepareForNextRow(cells);
	}

	/**
	 * Called when a cell starts a row: the row before ends, unless its last cell ended it.
	 */
	public final void startNewRow() {
		if (rowsStarted) {
			firstRow = false;
			// The close is skipped when the last cell already closed the row, because endGridRow
			// with no row in progress would otherwise emit the next pending spanned row as a row
			// of its own.
			if (!lastCellEndsRow) {
				endGridRow();
				columnTracker.prepareForNextRow(cells);
			}
		}
	}

	@Override
	public ExtentSpec getExtentSpec() {
		return extentSpec;
	}

	@Override
	public String getLocalName() {
		return "table-body";
	}

	@Override
	public int getNodeType() {
		return Constants.FO_TABLE_BODY;
	}

	/**
	 * Created at construction, because field initialisers run before the constructor body, so the
	 * region exists before any cell arrives.
	 */
	private final Region region = new Region(this);
	private List<Child> gridRow;
	/**
	 * Rows below the current one that already hold slots of cells spanning down; index 0 is the
	 * next row to be built.
	 */
	private final List<List<Child>> spannedRows = new List<>();
	/**
	 * Counts emitted rows and gives each new GridCell its row index.
	 */
	private int gridRowIndex;

	/**
	 * The body's cells as grid rows.
	 */
	public final Region getRegion() {
		return region;
	}

	@Override
	public void endNode() {
		super.endNode();
		// The do-while closes the row in progress at least once and then keeps emitting until no
		// spanned row is pending, so a last cell that spans three rows yields its own row plus two
		// more.
		do {
			endGridRow();
		} while (spannedRows.size() > 0);
	}

	// The cell takes its slots in the row being built, and the slots of the rows below it spans.
	private void placeCell(TableCell cell) {
		if (gridRow == null) {
			startGridRow();
		}
		int column = cell.getColumnIndex() - 1;
		GridCell primary = new GridCell(cell, gridRowIndex, column);
		// The cell covers getColumnCount columns and getSpanWidth rows. With column index 2,
		// getColumnCount 2 and getSpanWidth 3, slot 1 of gridRow gets the GridCell and slot 2 gets
		// a Child with offsets 1 and 0; spanned rows 0 and 1 get Children at slots 1 and 2 with
		// offsets (0,1), (1,1) and then (0,2), (1,2).
		for (int i = 0; i < cell.getColumnCount(); i++) {
			setUnit(gridRow, column + i, i == 0 ? primary : new Child(primary, i, 0));
			for (int row = 1; row < cell.getSpanWidth(); row++) {
				while (spannedRows.size() < row) {
					spannedRows.addItem(new List<>());
				}
				setUnit(spannedRows.get_Item(row - 1), column + i, new Child(primary, i, row));
			}
		}
	}

	private void startGridRow() {
		if (spannedRows.size() > 0) {
			// Taking over the first pending row keeps the slots reserved by cells above, and later
			// cells of this row are set around them.
			gridRow = spannedRows.get_Item(0);
			spannedRows.removeAt(0);
		} else {
			gridRow = new List<>();
		}
	}

	private void endGridRow() {
		if (gridRow == null) {
			// With no row in progress and none pending there is nothing to emit, so repeated
			// closes add no empty rows.
			if (spannedRows.size() == 0) {
				return;
			}
			startGridRow();
		}
		// Rows are padded up to the column count but never trimmed, so a cell that reaches past
		// the declared columns leaves a longer row.
		while (gridRow.size() < getTable().getColumnCount()) {
			gridRow.addItem(null);
		}
		region.addRow(gridRow);
		gridRow = null;
		gridRowIndex++;
	}

	private static void setUnit(List<Child> row, int column, Child unit) {
		// Pads with nulls up to the column and then overwrites the slot, whatever it held before.
		while (row.size() <= column) {
			row.addItem(null);
		}
		row.set_Item(column, unit);
	}
}
