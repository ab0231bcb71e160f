/*
 * Reports the fo:table-footer name and node type, and takes its cell placement and grid rows
 * unchanged from TableRow.
 */
package com.aspose.fo.table;

import com.aspose.fo.Constants;
import com.aspose.fo.tree.FoContext;

/**
 * The fo:table-footer: rows repeated at the bottom of the table on each page.
 */
public class TableFooter extends TableRow {
	public TableFooter(FoContext context) {
		super(context);
	}

	@Override
	public String getLocalName() {
		return "table-footer";
	}

	@Override
	public int getNodeType() {
		return Constants.FO_TABLE_FOOTER;
	}
}
