/*
 * Collects the step positions of one page and turns them into cell areas. emit is called for each
 * step in order and grows, per column, the open cell's first part, last part and running height. A
 * step ending in a later row, or endRegion, closes the current row through addAreasAndFlushRow.
 * That method sizes the row by the tallest cell ending there and builds each such cell's layout,
 * with row offsets kept relative to the page's first row.
 */
package com.aspose.p7cce53cf.p43baa676.cache;

import com.aspose.fo.LayoutItem;
import com.aspose.fo.tree.flow.table.GridCell;
import com.aspose.fo.tree.flow.table.GridRow;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.LayoutElement;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.render.layout.Wrapping;
import com.aspose.render.model.content.table.Child;
import com.aspose.render.model.content.table.Region;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.MathHelper;

/**
 * Adds the areas of the table's rows on one page: it collects, step by step, the parts of each
 * cell, and once a row is complete adds the areas of the cells ending in it, all as high as the
 * row. getCount gives the height added so far.
 */
public class RunEmitter {
	private final FlowLayoutEngine engine;
	private final LayoutContext context;
	private final int columnCount;
	private final CellPart[] firstCellParts;
	private final CellPart[] lastCellParts;
	/**
	 * Per column: the before offset, then each part's length, plus the leading length of every
	 * part after the first.
	 */
	private final int[] cellHeights;
	private final boolean[] firstCellOnPage;
	/**
	 * Offset of each row on the page, indexed by row index minus firstRowIndex.
	 */
	private final List<Integer> rowOffsets = new List<Integer>();
	/**
	 * The row being collected; null while no part is open.
	 */
	private GridRow currentRow;
	private int currentRowOffset;
	/**
	 * -1 until the first step of a part arrives.
	 */
	private int firstRowIndex = -1;

	public RunEmitter(FlowLayoutEngine engine, LayoutContext context) {
		this.engine = engine;
		this.context = context;
		columnCount = engine.getOwner().getElement().getColumnCount();
		firstCellParts = new CellPart[columnCount];
		lastCellParts = new CellPart[columnCount];
		cellHeights = new int[columnCount];
		firstCellOnPage = new boolean[columnCount];
	}

	public final int getCount() {
		return currentRowOffset;
	}

	/**
	 * The body starts: its first cells are the first on the page.
	 */
	public final void startGroup() {
		fill(firstCellOnPage, 0, columnCount, true);
	}

	public final void endGroup() {
		fill(firstCellOnPage, 0, columnCount, false);
	}

	public final void beginRegion(Region region) {
	}

	/**
	 * Adds the areas of the row still open; lastInBody ends the part's rows on the page.
	 */
	public final void endRegion(boolean lastInBody, boolean lastOnPage) {
		// lastInBody closes every open cell, whether or not it ends in this row.
		if (currentRow != null)
			addAreasAndFlushRow(lastInBody);
	}

	public final void emit(ViewerConfigurator position) {
		if (currentRow == null) {
			// The first step of a part starts with its new-page row, which may be the row after
			// the step's own.
			currentRow = position.getNewPageRow();
		} else {
			GridRow row = position.getChildList();
			// Steps ending in the same or an earlier row stay in the open row.
			if (row.getIndex() > currentRow.getIndex()) {
				addAreasAndFlushRow(false);
				currentRow = row;
			}
		}
		if (firstRowIndex < 0)
			firstRowIndex = currentRow.getIndex();
		List<CellPart> parts = position.getCellParts();
		for (int i = 0; i < parts.size(); i++) {
			CellPart part = parts.get_Item(i);
			int column = part.cell.getColumnIndex();
			if (firstCellParts[column] == null) {
				firstCellParts[column] = part;
				// Example: a before offset of 5 and parts of 20 and 30, the second with a leading
				// length of 2, give 57.
				cellHeights[column] = part.getBeforeOffset(firstCellOnPage[column]);
			} else {
				cellHeights[column] += part.getLeadingLength();
			}
			cellHeights[column] += part.getLength();
			lastCellParts[column] = part;
		}
	}

	// A cell's areas are added in the row it ends in, or in the last row of the part on the page.
	private boolean endsHere(Child unit, int column, boolean lastInPart) {
		// colSpanIndex 0 handles a spanning cell once, and a null first part means the cell has no
		// content on this page.
		return unit != null && unit.getColSpanIndex() == 0
				&& (lastInPart || unit.isLastRowSpan()) && firstCellParts[column] != null;
	}

	private void addAreasAndFlushRow(boolean lastInPart) {
		// Recorded first, so the cells started in this row find their offset below.
		recordRowOffset(currentRow.getIndex(), currentRowOffset);
		List<Child> units = currentRow.getChildren();
		int count = MathHelper.min(columnCount, units.size());
		int rowHeight = 0;
		// First pass: the row height is the tallest bottom among the cells ending here. Example: a
		// cell from offset 0 that is 80 high, with currentRowOffset 50, needs 30.
		for (int i = 0; i < count; i++) {
			if (endsHere(units.get_Item(i), i, lastInPart)) {
				int cellHeight = cellHeights[i] + lastCellParts[i].getTrailingLength()
						+ lastCellParts[i].getAfterOffset(lastInPart);
				// A cell begun on an earlier page counts from the page's first row.
				int cellOffset = getRowOffset(MathHelper.max(firstCellParts[i].cell.getRowIndex(), firstRowIndex));
				rowHeight = MathHelper.max(rowHeight, cellOffset + cellHeight - currentRowOffset);
			}
		}
		for (int i = 0; i < count; i++) {
			Child unit = units.get_Item(i);
			if (endsHere(unit, i, lastInPart)) {
				// Borders: 0 as they stand, 1 where the cell starts or ends on the page, 2 inside a
				// cell broken across pages.
				int before;
				if (firstCellParts[i].isFirstPart())
					before = firstCellOnPage[i] ? 1 : 0;
				else
					before = 2;
				int after;
				if (lastCellParts[i].isLastPart())
					after = lastInPart ? 1 : 0;
				else
					after = 2;
				addAreasForCell(firstCellParts[i].cell, firstCellParts[i].start, lastCellParts[i].end, rowHeight,
						before, after);
				firstCellParts[i] = null;
				// The columns the cell spans are no longer first on the page.
				fill(firstCellOnPage, i, MathHelper.min(columnCount, i + unit.getPrimary().getCellElement().getColumnCount()), false);
			}
		}
		currentRowOffset += rowHeight;
		// After the part's last row, the next emit begins a new part.
		if (lastInPart) {
			currentRow = null;
			firstRowIndex = -1;
			rowOffsets.clear();
		}
	}

	// The cell's area starts in the first of its rows on the page and is as high as the rows it
	// spans there.
	private void addAreasForCell(GridCell cell, int start, int end, int rowHeight, int before, int after) {
		int cellOffset = getRowOffset(MathHelper.max(cell.getRowIndex(), firstRowIndex));
		LineLayout layout = cell.getLineLayout();
		layout.setXOffset(engine.getCellOffset(cell));
		layout.setYOffset(cellOffset);
		layout.setContentHeight(computeContentLength(cell, start, end));
		// The height runs from the cell's top to the bottom of the current row; currentRowOffset
		// is not yet advanced, so 0, 50 and 30 give 80.
		layout.setTotalHeight(rowHeight + currentRowOffset - cellOffset);
		layout.setBorderSelectors(before, after);
		if (end >= 0)
			Wrapping.notifyConditionals(cell.getElements(), start, end, previousBreak(cell.getElements(), start));
		// start and end are both inclusive, as computeContentLength also treats them.
		layout.build(new PositionIterator<LayoutItem>(cell.getElements(), start, end + 1), context);
	}

	// The index of the last penalty before the part, where the page broke; -1 when there is none.
	private static int previousBreak(List<LayoutItem> elements, int start) {
		int index = start - 1;
		while (index >= 0 && !((LayoutElement) elements.get_Item(index)).isPenalty())
			index--;
		return index;
	}

	// The length of the content from start to end, leaving out the glues and penalties before the
	// first box.
	private static int computeContentLength(GridCell cell, int start, int end) {
		if (start > end)
			return 0;
		List<LayoutItem> elements = cell.getElements();
		int index = start;
		// Skips leading glues and penalties; the result is 0 when no box comes before or at end.
		while (index < end && !((LayoutElement) elements.get_Item(index)).isBox())
			index++;
		if (!((LayoutElement) elements.get_Item(index)).isBox())
			return 0;
		int length = 0;
		// Example: glue 4, box 10, glue 2, box 8 and a penalty, with start 0 and end 4, give 20
		// plus the penalty's measure.
		for (; index < end; index++) {
			LayoutElement element = (LayoutElement) elements.get_Item(index);
			if (element.isBox() || element.isGlue())
				length += element.getWidth();
		}
		return length + PageCache.measure((LayoutElement) elements.get_Item(end));
	}

	// A row that no step ended in takes the offset of the row after it.
	private void recordRowOffset(int rowIndex, int offset) {
		// Example: with first row 3 and one entry, closing row 5 at 40 adds 40 for both row 4 and
		// row 5.
		for (int i = rowOffsets.size(); i <= rowIndex - firstRowIndex; i++)
			rowOffsets.addItem(offset);
	}

	private int getRowOffset(int rowIndex) {
		return rowOffsets.get_Item(rowIndex - firstRowIndex);
	}

	private static void fill(boolean[] values, int from, int to, boolean value) {
		for (int i = from; i < to; i++)
			values[i] = value;
	}
}
