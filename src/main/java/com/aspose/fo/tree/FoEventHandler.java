/*
 * Offers empty start and end callbacks for table columns and cells; the session keeps one handler,
 * and nodes reach it through getEventHandler.
 */
package com.aspose.fo.tree;

import com.aspose.fo.table.TableCell;
import com.aspose.fo.table.TableColumn;

/**
 * Told of table columns and cells as they start and end. This base does nothing; a consumer of
 * the tree overrides what it needs.
 */
public class FoEventHandler {
	public void startColumn(TableColumn column) {
	}

	public void endColumn(TableColumn column) {
	}

	public void startCell(TableCell cell) {
	}

	public void endCell(TableCell cell) {
	}
}
