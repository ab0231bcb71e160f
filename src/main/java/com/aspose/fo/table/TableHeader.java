/*
 * Reports the fo:table-header name and node type, and inherits TableRow's cell placement, so
 * header cells build grid rows exactly as body cells do.
 */
package com.aspose.fo.table;

import com.aspose.fo.Constants;
import com.aspose.fo.tree.FoContext;

/**
 * The fo:table-header: rows repeated at the top of the table on each page, unless the table
 * omits them at breaks.
 */
public class TableHeader extends TableRow {
	public TableHeader(FoContext context) {
		super(context);
	}

	@Override
	public String getLocalName() {
		return "table-header";
	}

	@Override
	public int getNodeType() {
		return Constants.FO_TABLE_HEADER;
	}
}
