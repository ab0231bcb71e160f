/*
 * Merges the cells of a row group into one list of boxes, breaks and glues. combine resets the
 * fields through setup, then alternates between emitting the elements of the current step and
 * asking getNextStep for the next one. signalNextStep decides when the active row is finished,
 * endRow then readies the next row's cells in nextActiveCells, and switchToNextRow merges them
 * into activeCells.
 */
package com.aspose.p7cce53cf.p43baa676.cache;

import com.aspose.fo.LayoutItem;
import com.aspose.fo.tree.flow.table.GridCell;
import com.aspose.fo.tree.flow.table.GridRow;
import com.aspose.fo.util.BreakUtil;
import com.aspose.p7cce53cf.layout.BoxElement;
import com.aspose.p7cce53cf.layout.BreakElement;
import com.aspose.p7cce53cf.layout.GlueElement;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.LayoutElement;
import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.layout.LayoutPosition;
import com.aspose.p7cce53cf.layout.ListSegment;
import com.aspose.p7cce53cf.layout.SyncKind;
import com.aspose.render.model.content.table.Child;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.MathHelper;

/**
 * Steps through the cells of a row group side by side. Each step is the smallest height at which
 * some active cell reaches a break; it gives a box for the content the cells take up to it, then
 * a break, and a glue where cells still to come are shorter than the rows they span. A row's
 * cells are activated once the row before is finished, and held back while the cells spanning
 * into it still have steps shorter than the row's first one.
 */
public class OutlineWriter {
	private final FlowLayoutEngine engine;
	private GridRow[] rows;
	private int activeRowIndex;
	private int previousRowsLength;
	/**
	 * Sum of the row heights, which must be set before combine, as SegmentBuilder does.
	 */
	private int totalHeight;
	/**
	 * Largest getCursorLength of the cells activated so far; it is only raised within a group.
	 */
	private int rowFirstStep;
	/**
	 * Set by signalNextStep for the step about to be emitted; 9 means no cell forces a break
	 * there.
	 */
	private int nextBreakClass;
	private boolean rowFinished;
	private boolean delayingNextRow;
	private final List<PageCache> activeCells = new List<PageCache>();
	private final List<PageCache> nextActiveCells = new List<PageCache>();

	public OutlineWriter(FlowLayoutEngine engine) {
		this.engine = engine;
	}

	private void setup(GridRow[] rowGroup) {
		rows = rowGroup;
		activeRowIndex = 0;
		previousRowsLength = 0;
		rowFirstStep = 0;
		rowFinished = false;
		delayingNextRow = false;
		activeCells.clear();
		nextActiveCells.clear();
		totalHeight = 0;
		for (int i = 0; i < rows.length; i++)
			totalHeight += rows[i].getHeight();
	}

	private void activateCells(List<PageCache> cells, int rowIndex) {
		GridRow row = rows[rowIndex];
		List<Child> units = row.getChildren();
		for (int i = 0; i < units.size(); i++) {
			Child unit = units.get_Item(i);
			// Only primary units get a PageCache, so a cell spanning several rows or columns is
			// stepped once.
			if (unit != null && unit.isPrimary())
				cells.addItem(new PageCache((GridCell) unit, row, rowIndex, previousRowsLength, engine.getOwner()));
		}
	}

	/**
	 * The elements of a row group: kind 0 for a body, whose breaks carry the header and footer
	 * repeated at them, 1 for the header and 2 for the footer. The list ends with the break after
	 * the group's last step.
	 */
	public List<LayoutItem> combine(LayoutContext context, GridRow[] rowGroup, int kind) {
		setup(rowGroup);
		activateCells(activeCells, 0);
		List<LayoutItem> items = new List<LayoutItem>();
		List<LayoutManager> footnotes = new List<LayoutManager>();
		ViewerConfigurator lastPosition = null;
		// After each step this equals totalHeight minus getMaxRemainingHeight, since the box and
		// glue together add step minus penaltyOrGlue.
		int cumulated = 0;
		int step = getFirstStep();
		while (step >= 0) {
			// Example: total 100, step 30 and remaining 80 give 10, a box of 20 and a break of
			// length 10, so a page ending here is 30 high. Remaining 60 gives -10, a box of 30 and
			// a glue of 10 that counts only if no break is taken.
			int penaltyOrGlue = step + getMaxRemainingHeight() - totalHeight;
			int boxLength = step - cumulated - MathHelper.max(0, penaltyOrGlue);
			cumulated += boxLength + MathHelper.max(0, -penaltyOrGlue);

			List<CellPart> parts = new List<CellPart>(activeCells.size());
			for (int i = 0; i < activeCells.size(); i++) {
				PageCache cell = activeCells.get_Item(i);
				parts.addItem(cell.buildCell());
				cell.drain(footnotes);
			}
			ViewerConfigurator position = new ViewerConfigurator(engine.getOwner(), parts, rows[activeRowIndex]);
			// RunEmitter reads getNewPageRow only while it has no open row, so it matters only for
			// the first step it gets of a part.
			if (delayingNextRow)
				position.setNewPageRow(rows[activeRowIndex + 1]);
			if (items.size() == 0)
				position.setFlag(ViewerConfigurator.FLAG_START, true);
			lastPosition = position;
			if (footnotes.size() == 0) {
				items.addItem(new BoxElement(boxLength, position, false));
			} else {
				items.addItem(new ListSegment(boxLength, footnotes, new List<LayoutManager>(), position, false));
				// A fresh list, so later boxes do not repeat these footnotes.
				footnotes = new List<LayoutManager>();
			}

			int penaltyLength = MathHelper.max(0, penaltyOrGlue);
			RangeMarker penaltyPosition = new RangeMarker(engine.getOwner());
			// In a body, the break's length grows by the repeated footer and, unless isColumnFirst
			// is set, by the header, whose items the break position carries.
			if (kind == 0) {
				if (!engine.getOwner().getElement().isColumnFirst()) {
					penaltyLength += engine.getPrimaryCount();
					penaltyPosition.headerItems = engine.getPrimaryItems();
				}
				penaltyLength += engine.getSecondaryCount();
				penaltyPosition.footerItems = engine.getSecondaryItems();
			}

			// The keep combines the owner's with each active cell's, and pending slack can only
			// raise the penalty.
			SyncKind keep = engine.getOwner().getSyncKind();
			int stepPenalty = 0;
			for (int i = 0; i < activeCells.size(); i++) {
				PageCache cell = activeCells.get_Item(i);
				keep = keep.combine(cell.getAlignment());
				stepPenalty = MathHelper.max(stepPenalty, cell.getPendingSlack());
			}
			int penalty = MathHelper.max(keep.getPenalty(), stepPenalty);
			int breakClass = keep.getContext();
			// A forced break overrides any keep.
			if (nextBreakClass != 9) {
				// nextBreakClass was set for this very step, by getFirstStep or by the getNextStep
				// call that ended the previous iteration.
				penalty = -LayoutElement.INFINITE;
				breakClass = nextBreakClass;
			}
			items.addItem(new BreakElement(penaltyPosition, penaltyLength, penalty, breakClass, context));
			if (penaltyOrGlue < 0)
				items.addItem(new GlueElement(-penaltyOrGlue, 0, 0, new LayoutPosition(null), true));
			step = getNextStep();
		}
		// lastPosition is null only when no cell had a first step, and the list is then empty.
		if (lastPosition != null)
			lastPosition.setFlag(ViewerConfigurator.FLAG_END, true);
		return items;
	}

	// The height still to come below the step: the most any active cell has left, counted from the
	// end of the row it ends in, and the rows after the active one.
	private int getMaxRemainingHeight() {
		int maximum = 0;
		for (int i = 0; i < activeCells.size(); i++) {
			PageCache cell = activeCells.get_Item(i);
			// Subtracts the rows after the active one that the cell still spans, and the loop
			// below adds all later rows back once. Example: a value of 50, a spanned next row of
			// 20 and a further row of 30 give 30, then 80.
			int remaining = cell.getTotalWidth();
			for (int row = activeRowIndex + 1; row < rows.length && !cell.isAtEnd(row - 1); row++)
				remaining -= rows[row].getHeight();
			maximum = MathHelper.max(maximum, remaining);
		}
		for (int row = activeRowIndex + 1; row < rows.length; row++)
			maximum += rows[row].getHeight();
		return maximum;
	}

	private int getFirstStep() {
		computeRowFirstStep(activeCells);
		signalRowFirstStep();
		int step = computeMinStep();
		signalNextStep(step);
		return step;
	}

	private int getNextStep() {
		if (rowFinished) {
			// A finished last row ends the group, and -1 stops combine.
			if (activeRowIndex == rows.length - 1)
				return -1;
			rowFinished = false;
			removeCellsEndingOnCurrentRow();
			delayingNextRow = true;
		}
		int step = computeMinStep();
		// The held-back row joins once no step is left, the smallest step reaches rowFirstStep, or
		// the step passes the active row's maximum height.
		if (delayingNextRow && (step < 0 || step >= rowFirstStep
				|| step > rows[activeRowIndex].getHeightRange().getMaximum())) {
			delayingNextRow = false;
			switchToNextRow();
			signalRowFirstStep();
			step = computeMinStep();
		}
		signalNextStep(step);
		return step;
	}

	private int computeMinStep() {
		int minimum = Integer.MAX_VALUE;
		boolean found = false;
		for (int i = 0; i < activeCells.size(); i++) {
			int next = activeCells.get_Item(i).nextCell();
			if (next >= 0) {
				found = true;
				minimum = MathHelper.min(minimum, next);
			}
		}
		return found ? minimum : -1;
	}

	private void computeRowFirstStep(List<PageCache> cells) {
		for (int i = 0; i < cells.size(); i++)
			rowFirstStep = MathHelper.max(rowFirstStep, cells.get_Item(i).getCursorLength());
	}

	private void signalRowFirstStep() {
		for (int i = 0; i < activeCells.size(); i++)
			activeCells.get_Item(i).skipTo(rowFirstStep);
	}

	// Tells the cells the step taken; the row is finished once every cell ending in it has given
	// all its content.
	private void signalNextStep(int step) {
		nextBreakClass = 9;
		for (int i = 0; i < activeCells.size(); i++)
			nextBreakClass = BreakUtil.compareBreakClass(nextBreakClass, activeCells.get_Item(i).cellAt(step));
		// While a row is held back, or when no step is left, no row can finish.
		if (delayingNextRow || step < 0)
			return;
		for (int i = 0; i < activeCells.size(); i++) {
			PageCache cell = activeCells.get_Item(i);
			if (cell.isAtEnd(activeRowIndex) && !cell.isLastAt(step))
				return;
		}
		rowFinished = true;
		// endRow runs at once, so nextActiveCells is ready before getNextStep removes the cells
		// that ended.
		endRow();
	}

	// The cells ending in the row take their last after border and padding, the others the before
	// border of their next row; the cells of the row after are activated.
	private void endRow() {
		for (int i = 0; i < activeCells.size(); i++)
			activeCells.get_Item(i).adjustTrailing(activeRowIndex);
		if (activeRowIndex < rows.length - 1) {
			// Grows before activateCells reads it, which gives the new row its offset from the
			// group's top.
			previousRowsLength += rows[activeRowIndex].getHeight();
			activateCells(nextActiveCells, activeRowIndex + 1);
			computeRowFirstStep(nextActiveCells);
		}
	}

	private void removeCellsEndingOnCurrentRow() {
		// Runs backward, so removeAt cannot skip an item not yet checked.
		for (int i = activeCells.size() - 1; i >= 0; i--) {
			if (activeCells.get_Item(i).isAtEnd(activeRowIndex))
				activeCells.removeAt(i);
		}
	}

	private void switchToNextRow() {
		activeRowIndex++;
		// Only the carried-over cells shift their break; the new row's cells join afterwards.
		for (int i = 0; i < activeCells.size(); i++)
			activeCells.get_Item(i).shiftBreak();
		activeCells.addRange(nextActiveCells);
		nextActiveCells.clear();
	}
}
