/*
 * Stands for one fo:table-row inside a body, header or footer, and builds no grid of its own. It
 * shares the parent's ColumnTracker and forwards every cell to the parent, which ends the grid row
 * when this node is itself added to it.
 */
package com.aspose.fo.table;

import com.aspose.fo.Constants;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.properties.ExtentSpec;

/**
 * The fo:table-row: one row of cells in a table body, header or footer. The cells take their
 * places in the grid of the part, whose row ends with this one.
 */
public class TableRowNode extends TableRowBase {
	private ExtentSpec extentSpec;

	public TableRowNode(FoContext context) {
		super(context);
	}

	@Override
	public void bindProperties(PropertyReader propertyReader) {
		extentSpec = propertyReader.readExtentSpec();
		// The parent must be a TableRow or a subclass of it, or the cast in createRow throws
		// ClassCastException.
		columnTracker = createRow().getColumnTracker();
		super.bindProperties(propertyReader);
	}

	/**
	 * The part the row stands in.
	 */
	@Override
	public TableRow createRow() {
		return (TableRow) getParentNode();
	}

	@Override
	public void addChildNode(BlockContainer child) {
		createRow().addChildNode(child);
	}

	@Override
	public ExtentSpec getExtentSpec() {
		return extentSpec;
	}

	@Override
	public String getLocalName() {
		return "table-row";
	}

	@Override
	public int getNodeType() {
		return Constants.FO_TABLE_ROW;
	}
}
