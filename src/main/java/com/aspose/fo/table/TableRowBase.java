/*
 * Base for row nodes, holding per-column entries in cells and tracking taken columns in
 * columnTracker. Both are public and must be set before applyCellSpan runs. applyCellSpan places
 * one cell. With a fixed column count it reports an overflow; otherwise it sets the table's column
 * count to the cell's last column and pads cells with nulls. It can copy a single-column cell's
 * width style onto its table column, fills spanned entries with ViewerConfigurator objects, marks
 * the covered columns and registers the cell with the table.
 */
package com.aspose.fo.table;

import com.aspose.fo.properties.MarginSpec;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.properties.StyleHolder;
import com.aspose.fo.tree.properties.StyleInfo;
import com.aspose.slides.Collections.Generic.List;

public abstract class TableRowBase extends TableElementBase
	implements ColumnTrackerProvider, StyleHolder {
	private StyleInfo styleContext;

	@Override
	public final StyleInfo getStyleInfo() {
		return styleContext;
	}

	public List<ViewerConfigurator> cells;
	public ColumnTracker columnTracker;

	public TableRowBase(FoContext context) {
		super(context);
	}

	@Override
	public void bindProperties(PropertyReader propertyReader) {
		super.bindProperties(propertyReader);
		styleContext = StyleInfo.from(propertyReader);
	}

	public abstract TableRow createRow();

	protected final void applyCellSpan(TableCell abstractCell,
									   boolean isColumnWidthFixed
	) {
		int columnIndex = abstractCell.getColumnIndex();
		// Both counts come from the clamped getters, so each is at least 1; a cell at column 2
		// with count 3 covers columns 2 to 4.
		int columnCount = abstractCell.getColumnCount();
		int spanWidth = abstractCell.getSpanWidth();
		OutlineWriter table = getTable();
		if (table.hasFixedColumnCount()) {
			if (columnIndex + columnCount - 1 > table.getColumnCount()) {
				TableEventReporter.get(getSession().getEventSink()).reportTooManyCells(this, getLocator());
			}
		} else {
			// In the example above the count is set to 4, and the list is padded to 4 entries so
			// zero-based indices 0 to 3 exist.
			table.setColumnCount(columnIndex + columnCount - 1);
			while (cells.size() < columnIndex + columnCount - 1)
				cells.addItem(null);
		}
		if (isColumnWidthFixed)
			applyBorders(abstractCell, columnIndex, columnCount);
		if (spanWidth > 1) {
			for (int i = 0; i < columnCount; i++) {
				// Zero-based slots are used, so column 2 with count 3 fills indices 1, 2 and 3.
				cells.set_Item(columnIndex - 1 + i, new ViewerConfigurator(spanWidth));
			}
		}
		// Marks every covered column inclusively, here columns 2 through 4.
		columnTracker.markColumns(columnIndex, columnIndex + columnCount - 1);
		table.getCellRegistry().register(abstractCell);
	}

	private void applyBorders(TableCell cell, int column, int columnCount) {
		OutlineWriter table = getTable();
		MarginSpec borderStyle = null;
		// only a cell spanning a single column passes its style on to that column
		if (cell.getBorderStyle().getType() != 9 && columnCount == 1)
			borderStyle = cell.getBorderStyle();
		for (int index = column; index < column + columnCount; index++) {
			// The table's columns are looked up by zero-based index.
			TableColumn tableColumn = table.getColumn(index - 1);
			// When the cell gives no style, the loop changes nothing.
			if (borderStyle != null) {
				tableColumn.setBorderStyle(borderStyle);
			}
		}
	}

	@Override
	public final ColumnTracker getColumnTracker() {
		return columnTracker;
	}
}
