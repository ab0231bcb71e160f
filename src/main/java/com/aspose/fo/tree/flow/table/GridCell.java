/*
 * Ties one table cell to its row and column in the grid and caches what layout derives from it.
 * The line layout is made on first request and then reused. The content length is summed from the
 * element list on first request and reset whenever setElements replaces the list, so the two stay
 * in step. Border widths are read from the cell's extent spec on every call and depend only on the
 * which argument.
 */
package com.aspose.fo.tree.flow.table;

import com.aspose.fo.LayoutItem;
import com.aspose.fo.table.TableCell;
import com.aspose.fo.tree.properties.ExtentSpec;
import com.aspose.p7cce53cf.layout.SegmentUtils;
import com.aspose.p7cce53cf.layout.SyncKind;
import com.aspose.p7cce53cf.p43baa676.cache.LineLayout;
import com.aspose.render.model.content.table.Child;
import com.aspose.slides.Collections.Generic.List;

/**
 * The grid unit where a cell starts: it holds the cell, its place in the grid, the element list
 * of its content and the widths of its before and after borders. The `which` argument of the
 * border widths is 0 for the border as it stands, 1 for a border at the start or end of a page
 * and 2 for a border inside a cell broken across pages.
 */
public class GridCell extends Child {
	private final TableCell cell;
	private final int rowIndex;
	private final int columnIndex;
	private List<LayoutItem> elements;
	/**
	 * -1 marks the length as not yet computed, so getContentLength sums it on its next call.
	 */
	private int contentLength = -1;
	/**
	 * Stays DEFAULT until layout calls setAlignment.
	 */
	private SyncKind alignment = SyncKind.DEFAULT;
	private LineLayout lineLayout;

	public GridCell(TableCell cell, int rowIndex, int columnIndex) {
		// The parent is given null, zero and zero; the cell and its position are held in this
		// class's own fields.
		super(null, 0, 0);
		this.cell = cell;
		this.rowIndex = rowIndex;
		this.columnIndex = columnIndex;
	}

	public final TableCell getCellElement() {
		return cell;
	}

	public final TableCell getColumn() {
		return getCellElement();
	}

	public final int getRowIndex() {
		return rowIndex;
	}

	public final int getColumnIndex() {
		return columnIndex;
	}

	/**
	 * Returns the row index, so all cells starting in one row share a key.
	 */
	public final int getKey() {
		return rowIndex;
	}

	/**
	 * The layout of the cell's content, made on first use.
	 */
	public final LineLayout getLineLayout() {
		if (lineLayout == null)
			lineLayout = new LineLayout(cell, this);
		return lineLayout;
	}

	/**
	 * The cell's layout, which measures the content for the automatic column widths.
	 */
	public final LineLayout getSizing() {
		return getLineLayout();
	}

	public final List<LayoutItem> getElements() {
		return elements;
	}

	public final void setElements(List<LayoutItem> elements) {
		this.elements = elements;
		// Drops the cached length so the next getContentLength sums the new list.
		contentLength = -1;
	}

	public final int getContentLength() {
		if (contentLength < 0)
			contentLength = elements == null ? 0 : SegmentUtils.sumWidths(elements);
		return contentLength;
	}

	/**
	 * The keep with the next row that the cell's content asks for.
	 */
	public final SyncKind getAlignment() {
		return alignment;
	}

	public final void setAlignment(SyncKind alignment) {
		this.alignment = alignment;
	}

	/**
	 * The width of the before border when the cell starts in the given row of its span. Only
	 * inside a cell broken across pages (2) is a border whose conditionality is discard dropped.
	 */
	public final int getBeforeOffset(int row, int which) {
		// Only which == 2 passes true; 0 and 1 give the same width.
		return getBorders().getBorderBeforeWidth(which == 2);
	}

	public final int getAfterOffset(int which) {
		return getBorders().getBorderAfterWidth(which == 2);
	}

	/**
	 * The width of the after border when the cell ends in the given row of its span.
	 */
	public final int getTrailingOffset(int row, int which) {
		return getAfterOffset(which);
	}

	private ExtentSpec getBorders() {
		return cell.getExtentSpec();
	}
}
