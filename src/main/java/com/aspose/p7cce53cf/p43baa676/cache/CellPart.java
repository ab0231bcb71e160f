/*
 * An immutable record of one cell part: its fields are set once by the constructor and read back
 * unchanged. isFirstPart is derived and is true only when the part starts at element 0, while
 * isLastPart is passed in. Each border side has two offsets, and the caller picks one by whether
 * the part opens or closes the page. getBeforeOffset(true) returns beforeFirst and
 * getBeforeOffset(false) returns beforeNormal, and the after side works the same way.
 */
package com.aspose.p7cce53cf.p43baa676.cache;

import com.aspose.fo.tree.flow.table.GridCell;

/**
 * The part of a cell's element list that falls on one page: elements start to end of the cell,
 * the lengths of the content dropped before and after it at a break, and the border and padding
 * widths before and after it, as it stands and where it starts or ends the cell on a page.
 */
public class CellPart {
	public final GridCell cell;
	public final int start;
	public final int end;
	private final boolean last;
	private final int leadingLength;
	private final int length;
	private final int trailingLength;
	private final int beforeNormal;
	private final int beforeFirst;
	private final int afterNormal;
	private final int afterLast;

	public CellPart(GridCell cell, int start, int end, boolean last, int leadingLength, int length,
			int trailingLength, int beforeNormal, int beforeFirst, int afterNormal, int afterLast) {
		this.cell = cell;
		this.start = start;
		this.end = end;
		this.last = last;
		this.leadingLength = leadingLength;
		this.length = length;
		this.trailingLength = trailingLength;
		this.beforeNormal = beforeNormal;
		this.beforeFirst = beforeFirst;
		this.afterNormal = afterNormal;
		this.afterLast = afterLast;
	}

	/**
	 * A part starting at a later element continues a cell begun on an earlier page.
	 */
	public final boolean isFirstPart() {
		return start == 0;
	}

	/**
	 * Whether the part ends the cell: its last row is the row being ended.
	 */
	public final boolean isLastPart() {
		return last;
	}

	public final int getLeadingLength() {
		return leadingLength;
	}

	public final int getLength() {
		return length;
	}

	public final int getTrailingLength() {
		return trailingLength;
	}

	public final int getBeforeOffset(boolean firstOnPage) {
		return firstOnPage ? beforeFirst : beforeNormal;
	}

	public final int getAfterOffset(boolean lastOnPage) {
		return lastOnPage ? afterLast : afterNormal;
	}
}
