package com.aspose.fo.table;

import com.aspose.fo.Constants;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.properties.ExtentSpec;
import com.aspose.slides.Collections.Generic.List;

/**
 * A table body whose cells stand directly in it, rows being started by starts-row and ended by
 * ends-row.
 */
public class TableRow extends TableRowBase {
	private ExtentSpec extentSpec;
	private boolean rowsStarted;
	private boolean firstRow = true;
	private boolean lastCellEndsRow = true;

	public TableRow(FoContext context) {
		super(context);
		cells = new List<>();
		columnTracker = new ColumnTracker();
	}

	@Override
	public void bindProperties(PropertyReader propertyReader) {
		extentSpec = propertyReader.readExtentSpec();
		super.bindProperties(propertyReader);
	}

	@Override
	public TableRow createRow() {
		return this;
	}

	/**
	 * A cell of the first row may pass its width on to its column.
	 */
	@Override
	public void addChildNode(BlockContainer child) {
		if (child.getNodeType() == Constants.FO_TABLE_CELL) {
			TableCell cell = (TableCell) child;
			rowsStarted = true;
			applyCellSpan(cell, firstRow);
			lastCellEndsRow = cell.isSecondaryDisplayBlock();
			if (lastCellEndsRow) {
				firstRow = false;
				columnTracker.prepareForNextRow(cells);
			}
		}
	}

	/**
	 * Called when a cell starts a row: the row before ends, unless its last cell ended it.
	 */
	public final void startNewRow() {
		if (rowsStarted) {
			firstRow = false;
			if (!lastCellEndsRow) {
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
}
