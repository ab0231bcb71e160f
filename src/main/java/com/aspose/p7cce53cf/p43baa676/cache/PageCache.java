/*
 * Splits one table cell's element list into steps that each end at a usable break, so a page
 * breaker can ask how far the cell reaches and where it may break. Three Step records share the
 * work: pending is read one step ahead by loadStep, cursor is the step being offered, and
 * lineStart is the step at the last committed break. advanceTo moves cursor forward while pending
 * still fits, cellAt commits a break at cursor, nextCell starts the following part, and buildCell
 * turns the state into a CellPart. Offsets read in the constructor are folded into each step's
 * length; shiftBreak and adjustTrailing swap them as breaks are taken.
 */
package com.aspose.p7cce53cf.p43baa676.cache;

import com.aspose.fo.LayoutItem;
import com.aspose.fo.traits.SpaceRange;
import com.aspose.p7cce53cf.layout.BoxElement;
import com.aspose.p7cce53cf.layout.LayoutElement;
import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.layout.ListSegment;
import com.aspose.p7cce53cf.layout.PenaltyElement;
import com.aspose.p7cce53cf.layout.SegmentUtils;
import com.aspose.p7cce53cf.layout.SyncKind;
import com.aspose.fo.tree.properties.ExtentSpec;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.IntegerHelper;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.StringHelper;

public class PageCache {
	private com.aspose.fo.tree.flow.table.GridCell source;
	/**
	 * Element list, padded by alignSegments before the cursor over it is created.
	 */
	private List<LayoutItem> segments;
	private com.aspose.fo.ListCursor<LayoutItem> enumerator;
	private int startIndex;
	private int endIndex;
	private int slack;
	private int width;
	/**
	 * Cursor position at the last break committed by cellAt, -1 until then; when it equals
	 * cursor.position the current step is the committed one.
	 */
	private int lastBreak;
	private int startOffset;
	private int baseOffset;
	private int leadingSpace;
	private int rowCount;
	/**
	 * Space added before a part that does not start the cell; adjustTrailing recomputes it for the
	 * next break.
	 */
	private int extent;
	private int trailingSpace;
	/**
	 * Part of every step length that follows the content; replaced by shiftBreak and
	 * adjustTrailing.
	 */
	private int padding;
	private boolean wrapped;
	private SyncKind alignment;
	/**
	 * Number of breaks shiftBreak has been applied for; selects which trailing offset is read.
	 */
	private int shift = 0;
	private Step lineStart;
	private Step cursor;
	private Step pending;

	/**
	 * Width an element really adds: a CountedRun reports the width of the penalty it replaced, and
	 * a Filler adds nothing.
	 */
	public static int measure(LayoutElement segment) {
		if (com.aspose.slides.ms.lang.Operators.isInstance(segment, CountedRun.class))
			return ((CountedRun) segment).count;
		if (com.aspose.slides.ms.lang.Operators.isInstance(segment, Filler.class))
			return 0;
		return segment.getWidth();
	}

	public PageCache(com.aspose.fo.tree.flow.table.GridCell source, com.aspose.fo.tree.flow.table.GridRow columns, int offset,
			int wrapped, BlockLayout layout) {
		this.source = source;
		ExtentSpec extents = source.getCellElement().getExtentSpec();
		LineLayout hints = source.getLineLayout();
		startOffset = extents.getPaddingBefore(false, hints);
		baseOffset = extents.getPaddingBefore(true, hints);
		leadingSpace = extents.getPaddingAfter(false, hints);
		rowCount = extents.getPaddingAfter(true, hints);
		startIndex = startOffset + source.getBeforeOffset(0, 0);
		extent = baseOffset + source.getBeforeOffset(0, 2);
		trailingSpace = leadingSpace + source.getAfterOffset(0);
		padding = rowCount + source.getTrailingOffset(0, 2);
		segments = source.getElements();
		// Must run before the enumerator is created, because it inserts and replaces elements.
		alignSegments(source.getCellElement().getHeightSpec().resolve(layout), columns.getHeightRange());
		enumerator = new com.aspose.fo.SimpleListCursor<LayoutItem>(segments);
		lastBreak = -1;
		// The int parameter wrapped is the starting position; width adds the total element width
		// to it, and slack starts as that element total alone.
		width = wrapped + SegmentUtils.sumWidths(segments);
		// Last grid column the cell covers; a cell at offset 2 spanning 3 columns ends at 4.
		endIndex = offset + source.getCellElement().getSpanWidth() - 1;
		alignment = SyncKind.DEFAULT;
		slack = width - wrapped;
		// lineStart copies pending before any element is read, so its end is -1. Cursor then takes
		// the first step, and pending loads the next unless the first step already reaches the
		// last element.
		pending = new Step(wrapped);
		lineStart = new Step(pending);
		loadStep();
		cursor = new Step(pending);
		if (pending.end < segments.size() - 1)
			loadStep();
	}

	// Pads the element list so that the cell reaches the minimum height of the cell and the row.
	private void alignSegments(SpaceRange before,
			SpaceRange after) {
		com.aspose.fo.ListCursor<LayoutItem> walker;
		int diff = MathHelper.max(before.getMinimum(), after.getMinimum());
		// Markers count toward diff. A space after a marker gets a CountedRun of the still-missing
		// height inserted at its index. Any other element that would still leave the height short
		// is replaced by a CountedRun of that missing height, which remembers the original width.
		if (diff > 0) {
			walker = new com.aspose.fo.SimpleListCursor<LayoutItem>(segments);
			int consumed = 0;
			boolean sawMarker = false;
			while (walker.hasNext() && consumed < diff) {
				LayoutElement segment = (LayoutElement) walker.next();
				if (segment.isMarker()) {
					sawMarker = true;
					consumed += segment.getWidth();
					continue;
				}
				if (segment.isSpace()) {
					if (sawMarker)
						segments.insertItem(walker.nextIndex() - 1, new CountedRun(diff - consumed));
					sawMarker = false;
					consumed += segment.getWidth();
					continue;
				}
				sawMarker = false;
				if (consumed + segment.getWidth() < diff)
					walker.set(new CountedRun((PenaltyElement)segment, diff - consumed));
			}
		}
		// Whatever content is still short of the larger optimum (never less than diff) is made up
		// by a Filler appended after it.
		int needed = MathHelper.max(diff,
				MathHelper.max(before.getOptimum(), after.getOptimum()));
		if (source.getContentLength() < needed)
			segments.addItem(new Filler(needed - source.getContentLength()));
	}

	public final com.aspose.fo.tree.flow.table.GridCell getSource() {
		return source;
	}

	public final boolean isAtEnd(int position) {
		return position == endIndex;
	}

	public final int getTotalWidth() {
		// Once the committed step is the last one, nothing of the cell remains to be placed.
		if (isRowActive() && cursor.end == segments.size() - 1)
			return 0;
		return extent + slack + trailingSpace;
	}

	// Reads elements up to the next usable break into the pending step.
	private void loadStep() {
		pending.trailing = 0;
		pending.leading = 0;
		pending.cellWidth = 0;
		// 9 marks a step whose break gives no break class; advanceTo only moves past such steps.
		pending.mode = 9;
		if (pending.segmentList != null)
			pending.segmentList.clear();
		boolean finished = false;
		boolean prevSpacer = false;
		boolean seenSegment = false;
		while (!finished && enumerator.hasNext()) {
			LayoutElement segment = (LayoutElement) enumerator.next();
			// Only penalties below the forbidden cost, or with break class 104, end the step, and
			// other penalties are skipped. The penalty width becomes the step's trailing width and
			// its cost the step's leading value.
			if (segment.isBreakPoint()) {
				prevSpacer = false;
				if (segment.getCost() < LayoutElement.FORBIDDEN_COST
						|| ((PenaltyElement) segment).getBreakClass() == 104) {
					finished = true;
					PenaltyElement text = (PenaltyElement) segment;
					pending.trailing = text.getWidth();
					pending.leading = text.getCost();
					if (text.hasBreakClass())
						pending.mode = text.getBreakClass();
					continue;
				}
				continue;
			}
			// A space right after a box ends the step; it is included in the end index but not in
			// the position. Other spaces advance the position, and those before the first box also
			// count in cellWidth.
			if (segment.isSpace()) {
				if (prevSpacer)
					finished = true;
				else {
					pending.position += segment.getWidth();
					if (seenSegment == false)
						pending.cellWidth += segment.getWidth();
				}
				prevSpacer = false;
				continue;
			}
			if (com.aspose.slides.ms.lang.Operators
					.isInstance(segment, ListSegment.class)) {
				if (((ListSegment) segment).hasSpans()) {
					if (pending.segmentList == null)
						pending.segmentList = new List<LayoutManager>();
					pending.segmentList.addRange(((ListSegment) segment).getSpans());
				}
			}
			prevSpacer = true;
			seenSegment = true;
			pending.position += segment.getWidth();
		}
		// position is never reset, so it is the running offset from the cell start; length adds
		// the before offset, the break width and the padding to it.
		pending.end = enumerator.nextIndex() - 1;
		pending.length = startIndex + pending.position + pending.trailing + padding;
	}

	public final int getCursorLength() {
		return cursor.length;
	}

	public final int getLimit() {
		return startIndex + width + leadingSpace + source.getAfterOffset(1);
	}

	/**
	 * Moves cursor to pending as long as pending's length fits target and cursor has no break
	 * class, keeping cursor's own cellWidth; stops once the last element is reached.
	 */
	private void advanceTo(int target) {
		if (cursor.end < segments.size() - 1) {
			while (pending.length <= target
					&& cursor.mode == 9) {
				int savedWidth = cursor.cellWidth;
				cursor.copyFrom(pending);
				cursor.cellWidth = savedWidth;
				if (pending.end >= segments.size() - 1)
					return;
				loadStep();
			}
		}
	}

	public final void skipTo(int target) {
		advanceTo(target);
	}

	public final void seekTo(int target) {
		advanceTo(target);
	}

	/**
	 * After a committed break, makes cursor the step starting right after the committed one and
	 * reads one more into pending. Returns -1 when the committed step already reached the last
	 * element, leaving cursor.start at the list size.
	 */
	public final int nextCell() {
		if (isRowActive()) {
			lineStart.copyFrom(cursor);
			if (cursor.end >= segments.size() - 1) {
				cursor.start = segments.size();
				return -1;
			} else {
				cursor.copyFrom(pending);
				cursor.start = lineStart.end + 1;
				pending.start = cursor.start;
				if (pending.end < segments.size() - 1)
					loadStep();
			}
		}
		return cursor.length;
	}

	private boolean isRowActive() {
		return lastBreak == cursor.position;
	}

	/**
	 * When cursor fits in target, commits a break there. It stores the position, sets slack to
	 * what is left after it less the spaces that open the pending step, and returns the step's
	 * break class; otherwise it returns 9.
	 */
	public final int cellAt(int target) {
		if (cursor.length <= target) {
			lastBreak = cursor.position;
			slack = width - lastBreak - pending.cellWidth;
			return cursor.mode;
		}
		return 9;
	}

	/**
	 * Replaces the padding inside both step lengths with the trailing offset for the next shift;
	 * e.g. padding 10 becoming 4 lowers each length by 6.
	 */
	public final void shiftBreak() {
		shift++;
		cursor.length -= padding;
		pending.length -= padding;
		padding = rowCount + source.getTrailingOffset(shift, 2);
		cursor.length += padding;
		pending.length += padding;
	}

	/**
	 * At the cell's last column the cursor's padding is swapped for the after-side space and the
	 * part is marked wrapped; elsewhere only the offset for parts after the next break changes.
	 */
	public final void adjustTrailing(int target) {
		if (isAtEnd(target)) {
			cursor.length -= padding;
			padding = leadingSpace + source.getAfterOffset(1);
			cursor.length += padding;
			wrapped = true;
		} else {
			extent = baseOffset + source.getBeforeOffset(shift + 1, 2);
		}
	}

	public final boolean isLastAt(int target) {
		return cursor.length <= target && cursor.end == segments.size() - 1;
	}

	public final CellPart buildCell() {
		if (cursor.end + 1 == segments.size())
			alignment = source.getAlignment();
		// The first part uses the cell's own start offset; later parts use extent.
		int leftOffset = cursor.start == 0 ? source
				.getBeforeOffset(0, 1) + startOffset : extent;
		// Content width since the last committed break, without the spaces that open the step.
		int cellSpan = cursor.position - cursor.cellWidth - lineStart.position;
		if (isRowActive() && cursor.start != segments.size())
			return new CellPart(source, cursor.start, cursor.end,
					wrapped, cursor.cellWidth, cellSpan, cursor.trailing,
					startIndex, leftOffset, trailingSpace, padding);
		// Without a live committed step, the part ends at lineStart and carries no widths.
		return new CellPart(source, cursor.start, lineStart.end, wrapped, 0,
				0, lineStart.trailing, startIndex, leftOffset, trailingSpace, padding);
	}

	/**
	 * Hands over the spans collected for the committed step and empties its list, so they are
	 * handed over only once.
	 */
	public final void drain(List<LayoutManager> destination) {
		if (isRowActive() && cursor.segmentList != null) {
			destination.addRange(cursor.segmentList);
			cursor.segmentList.clear();
		}
	}

	public final SyncKind getAlignment() {
		return alignment;
	}

	/**
	 * The leading value holds the cost of the break penalty that ended the step.
	 */
	public final int getPendingSlack() {
		if (isRowActive())
			return cursor.leading;
		return lineStart.leading;
	}

	public final String toString() {
		return StringHelper.concat("Cell ", IntegerHelper.toString(
				source.getRowIndex() + 1), ".", IntegerHelper.toString(source.getColumnIndex() + 1));
	}

	/**
	 * Box of fixed width that measure treats as zero width.
	 */
	private static class Filler extends BoxElement {
		public Filler(int width) {
			super(width, null, true);
		}
	}

	/**
	 * count holds the width that measure reports; the element's own width is the padding length.
	 */
	private static class CountedRun extends PenaltyElement {
		public int count;

		public CountedRun(PenaltyElement segment, int length) {
			super(length, segment.getCost(), segment.isFlagged(),
					segment.getBreakClass(), segment.getPosition(), segment.isAuxiliary());
			count = segment.getWidth();
		}

		/**
		 * Inserted before a space; it adds length but reports 0 to measure.
		 */
		public CountedRun(int length) {
			super(length, 0, false, null, true);
			count = 0;
		}
	}

	/**
	 * One stretch of elements between breaks: start and end are element indexes, position is the
	 * running offset after it, and length is its full extent with offsets.
	 */
	private static class Step {
		public int start;
		public int end;
		public int position;
		public int length;
		public int trailing;
		public int leading;
		public List<LayoutManager> segmentList;
		public int mode;
		public int cellWidth;

		public Step(int offset) {
			position = offset;
			end = -1;
		}

		public Step(Step other) {
			copyFrom(other);
		}

		/**
		 * segmentList is appended to rather than replaced, and is kept when other has none.
		 */
		public final void copyFrom(Step other) {
			start = other.start;
			end = other.end;
			position = other.position;
			length = other.length;
			trailing = other.trailing;
			leading = other.leading;
			if (other.segmentList != null) {
				if (segmentList == null)
					segmentList = new List<LayoutManager>();
				segmentList.addRange(other.segmentList);
			}
			cellWidth = other.cellWidth;
			mode = other.mode;
		}

		public String toString() {
			return StringHelper.concat("Step: start=", IntegerHelper.toString(start), " end=", IntegerHelper.toString(
					end), " length=", IntegerHelper.toString(length));
		}
	}
}
