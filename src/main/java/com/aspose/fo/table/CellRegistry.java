/*
 * Appends each registered cell to one list, and getCells returns that same list, so changes made
 * through it are seen here.
 */
package com.aspose.fo.table;

import com.aspose.slides.Collections.Generic.List;

/**
 * The cells of a table, in the order they were added.
 */
public class CellRegistry {
	private final List<TableCell> cells = new List<>();

	public final void register(TableCell cell) {
		cells.addItem(cell);
	}

	public final List<TableCell> getCells() {
		return cells;
	}
}
