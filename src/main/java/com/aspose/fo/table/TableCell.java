/*
 * Reads a table cell's properties from a PropertyReader into fields and exposes them through
 * getters, which clamp the column count and span width to at least 1. It tells the event handler
 * when the cell node starts and ends. bindProperties must run before the getters return meaningful
 * values. validateChild and validateContent share the hasMarker flag, which becomes true at the
 * first block child: later markers are reported as out of order, and the content-model check runs
 * only while no block child has been seen.
 */
package com.aspose.fo.table;

import com.aspose.fo.properties.MarginSpec;
import com.aspose.slides.ms.system.xml.XmlReader;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.properties.CellAttributes;
import com.aspose.fo.tree.properties.ExtentSpec;
import com.aspose.fo.tree.properties.StyleHolder;
import com.aspose.fo.tree.properties.StyleInfo;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.StringHelper;

public class TableCell extends TableElementBase implements StyleHolder {
	private StyleInfo cellStyle;

	@Override
	public final StyleInfo getStyleInfo() {
		return cellStyle;
	}

	private ExtentSpec cellProperties;

	@Override
	public ExtentSpec getExtentSpec() {
		return cellProperties;
	}

	private CellAttributes cellAttributes;
	private int columnIndex;

	public final int getColumnIndex() {
		return columnIndex;
	}

	private int offset;
	private int rowLayout;

	public final boolean isRowLayout() {
		// True only for the enum value 130; any other value, including the field's default of 0,
		// gives false.
		return rowLayout == 130;
	}

	private int secondaryDisplayMode;

	private int columnCount;

	public final int getColumnCount() {
		// A stored 0 or negative count reads as 1, so 0 gives 1 and 3 gives 3.
		return MathHelper.max(columnCount, 1);
	}

	public final void setColumnCount(int value) {
		columnCount = value;
	}

	private int spanWidth;

	public final int getSpanWidth() {
		// Clamped like getColumnCount, so an unset span width of 0 reads as 1.
		return MathHelper.max(spanWidth, 1);
	}

	private int displayMode;
	private MarginSpec borderStyle;

	public final CellAttributes getCellAttributes() {
		return cellAttributes;
	}

	/**
	 * The block-progression-dimension.
	 */
	public final CellAttributes getHeightSpec() {
		// Returns the same object as getCellAttributes.
		return getCellAttributes();
	}

	public final int getOffset() {
		return offset;
	}

	public final MarginSpec getBorderStyle() {
		return borderStyle;
	}

	private int rowIndex;

	public final int getRowIndex() {
		return rowIndex;
	}

	public final boolean isDisplayBlock() {
		return displayMode == 149;
	}

	public final boolean isSecondaryDisplayBlock() {
		return secondaryDisplayMode == 149;
	}

	public TableCell(FoContext context) {
		super(context);
	}

	@Override
	public void bindProperties(PropertyReader propertyReader) {
		// The base check in TableElementBase skips getExtentSpec for node type 75, which this
		// class returns, so it never reads cellProperties before the next lines set it.
		super.bindProperties(propertyReader);
		cellStyle = StyleInfo.from(propertyReader);
		cellProperties = propertyReader.readExtentSpec();
		cellAttributes = propertyReader.getProperty(17).asCellAttributes();
		offset = propertyReader.getProperty(87).asEnum();
		rowLayout = propertyReader.getProperty(90).asEnum();
		displayMode = propertyReader.getProperty(235).asEnum();
		// 79 is the node type of the enclosing row
		if (isDisplayBlock() && getParentNode().getNodeType() != 79) {
			((TableRow) getParentNode()).startNewRow();
		}
		secondaryDisplayMode = propertyReader.getProperty(92).asEnum();
		// The column number is stored as the integer value of its length spec.
		columnIndex = propertyReader.getProperty(76).asLengthSpec().getIntValue();
		columnCount = propertyReader.getProperty(165).asLengthSpec().getIntValue();
		spanWidth = propertyReader.getProperty(166).asLengthSpec().getIntValue();
		borderStyle = propertyReader.getProperty(264).asMarginSpec();
		rowIndex = propertyReader.getProperty(257).asEnum();
	}

	@Override
	public void startNode() {
		super.startNode();
		// The base start handling runs before the event handler sees the cell.
		getEventHandler().startCell(this);
	}

	@Override
	public void endNode() {
		super.endNode();
		// The event handler is told after the base end handling has finished.
		getEventHandler().endCell(this);
	}

	private boolean hasMarker = false;

	@Override
	public void validateContent() {
		if (!hasMarker) {
			// Runs only while no block child has been seen, because validateChild sets hasMarker
			// at the first block child.
			checkContentModel("marker* (%block;)+", true);
		}
		// Either display mode can trigger the report, but only when the parent's node type is 79.
		if ((isDisplayBlock() || isSecondaryDisplayBlock()) && getParentNode().getNodeType() == 79) {
			TableEventReporter.get(getSession().getEventSink()).reportRowBoundaryInRow(this, getLocator());
		}
	}

	@Override
	public void validateChild(XmlReader in, String namespaceURI, String localName) {
		// Children from other namespaces pass without any check.
		if (StringHelper.areEqual("http://www.w3.org/1999/XSL/Format", namespaceURI)) {
			if (StringHelper.areEqual(localName, "marker")) {
				// markers must come before any block content
				if (hasMarker) {
					// Once a block child has set hasMarker, any later marker is reported as out of
					// order.
					reportNodeOutOfOrder(in, "fo:marker", "(%block;)");
				}
			} else if (!isBlockItem(namespaceURI, localName)) {
				reportInvalidChild(in, namespaceURI, localName);
			} else {
				hasMarker = true;
			}
		}
	}

	@Override
	public boolean isContainer() {
		return true;
	}

	@Override
	public String getLocalName() {
		return "table-cell";
	}

	@Override
	public int getNodeType() {
		// TableElementBase and CellValueResolver both test for this value to recognise a cell.
		return 75;
	}

	public final int getRepeatCount() {
		return getColumnCount();
	}

	public final MarginSpec isProportional() {
		// Despite its name, this returns the border style spec itself, not a boolean.
		return getBorderStyle();
	}
}
