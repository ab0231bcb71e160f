/*
 * Keeps one bit per column of the current row, at index column minus 1, plus a cursor at the first
 * free column. Both marking and starting a new row move the cursor past the taken bits.
 */
package com.aspose.fo.table;

import com.aspose.slides.Collections.Generic.List;

import java.util.BitSet;

/**
 * Tracks which columns of the current row are taken, and the first free column after the last
 * one taken. Columns are 1-based.
 */
public class ColumnTracker {
	private final BitSet used = new BitSet();
	private int currentColumn = 1;

	public final int getCurrentColumn() {
		return currentColumn;
	}

	public final boolean isColumnUsed(int column) {
		return used.get(column - 1);
	}

	/**
	 * Marks columns start to end as taken; the current column becomes the first free one after end.
	 */
	public final void markColumns(int start, int end) {
		for (int i = start - 1; i < end; i++) {
			used.set(i);
		}
		currentColumn = end + 1;
		// Example: with column 3 held by a span, markColumns(1, 2) sets bits 0 and 1, and the
		// cursor moves from 3 to 4.
		while (used.get(currentColumn - 1)) {
			currentColumn++;
		}
	}

	/**
	 * Starts a new row: only the columns of cells spanning into it stay taken, and spans that end
	 * here are cleared from the list.
	 */
	public final void prepareForNextRow(List<ViewerConfigurator> spans) {
		// Everything is cleared first. Then each span at list index i whose nextRow is not 0 sets
		// bit i, so list positions are 0-based columns.
		used.clear();
		for (int i = 0; i < spans.size(); i++) {
			ViewerConfigurator span = spans.get_Item(i);
			if (span != null) {
				if (span.nextRow() == 0) {
					spans.set_Item(i, null);
				} else {
					used.set(i);
				}
			}
		}
		currentColumn = 1;
		while (used.get(currentColumn - 1)) {
			currentColumn++;
		}
	}
}
