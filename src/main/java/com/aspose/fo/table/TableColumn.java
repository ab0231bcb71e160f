/*
 * Holds a table column's extent, column number, width spec (kept in the borderStyle field), repeat
 * count and span count. bindProperties reads these values and reports a non-positive repeat or
 * span count. It replaces a width spec of type 9 with DefaultWidth(1.0), first reporting the
 * missing width unless the column is standalone or the table allows optional column widths. A
 * column that is not standalone keeps its PropertyReader so getCell can read further properties
 * later, until clearCellsSource drops it. startNode and endNode notify the event handler.
 */
package com.aspose.fo.table;

import com.aspose.fo.traits.SpaceRange;
import com.aspose.fo.properties.MarginSpec;
import com.aspose.fo.render.flow.StyleClass;
import com.aspose.slides.ms.system.xml.XmlReader;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.properties.DefaultWidth;
import com.aspose.fo.tree.properties.ExtentSpec;
import com.aspose.fo.tree.properties.PropertyValue;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.text.TextBuilder;
import com.aspose.slides.ms.lang.Operators;

public class TableColumn extends TableElementBase {
	private ExtentSpec properties;
	private int columnIndex;
	private MarginSpec borderStyle;
	private SpaceRange styleContext;

	public final SpaceRange getStyleContext() {
		return styleContext;
	}

	public final void setStyleContext(SpaceRange value) {
		styleContext = value;
	}

	public final void setBorderStyle(MarginSpec value) {
		borderStyle = value;
	}

	public final int getColumnIndex() {
		return columnIndex;
	}

	public final void setColumnIndex(int value) {
		columnIndex = value;
	}

	private boolean standalone;
	/**
	 * Stays null for standalone columns and after clearCellsSource.
	 */
	private PropertyReader cellsSource = null;

	public final int getRepeatCount() {
		return repeatCount;
	}

	public final int getSpanCount() {
		return spanCount;
	}

	public final boolean isStandalone() {
		return standalone;
	}

	public TableColumn(FoContext context) {
		this(context, false);
	}

	public TableColumn(FoContext context, boolean iStandalone) {
		super(context);
		standalone = iStandalone;
	}

	@Override
	public void bindProperties(PropertyReader propertyReader) {
		// These fields are read before super.bindProperties because the base extent check calls
		// getExtentSpec for node type 76, and that call needs properties to be set already.
		properties = propertyReader.readExtentSpec();
		columnIndex = propertyReader.getProperty(76).asLengthSpec().getIntValue();
		borderStyle = propertyReader.getProperty(77).asMarginSpec();
		repeatCount = propertyReader.getProperty(164).asLengthSpec().getIntValue();
		spanCount = propertyReader.getProperty(165).asLengthSpec().getIntValue();

		super.bindProperties(propertyReader);
		// Reported values are kept as they are: a repeat count of 0 stays 0 after the report.
		if (repeatCount <= 0) {
			TableEventReporter.get(getSession().getEventSink())
				.reportNonPositiveValue(this, "number-columns-repeated", repeatCount,
					getLocator());
		}
		if (spanCount <= 0) {
			TableEventReporter.get(getSession().getEventSink())
				.reportNonPositiveValue(this, "number-columns-spanned", spanCount,
					getLocator());
		}
		// no width given: fall back to a proportional width of 1
		if (borderStyle.getType() == 9) {
			// The missing width is reported only when the column is not standalone and the table
			// does not mark column width as optional.
			if (!standalone && !getTable().isColumnWidthOptional()) {
				TableEventReporter.get(getSession().getEventSink())
					.reportMissingColumnWidth(this, getLocator());
			}
			// After this replacement isProportional returns true, because the stored value is now
			// a DefaultWidth.
			borderStyle = new DefaultWidth(1.0, this);
		}
		if (!standalone)
			cellsSource = propertyReader;
	}

	private int repeatCount;
	private int spanCount;

	@Override
	public void startNode() {
		super.startNode();
		getEventHandler().startColumn(this);
	}

	/**
	 * Sets styleClass before rebuilding the borders, so the new start and end PageLayoutWriters
	 * capture this class.
	 */
	public final void attachClass(StyleClass iStyleClass) {
		styleClass = iStyleClass;
		initBorders();
	}

	@Override
	public void endNode() {
		// Unlike startNode, this does not call the base method.
		getEventHandler().endColumn(this);
	}

	@Override
	public void validateChild(XmlReader in, String namespaceURI, String localName) {
		if (StringHelper.areEqual("http://www.w3.org/1999/XSL/Format", namespaceURI)) {
			// Any child in the XSL-FO namespace is invalid; elements from other namespaces are
			// ignored.
			reportInvalidChild(in, namespaceURI, localName);
		}
	}

	public final MarginSpec getBorderStyle() {
		return borderStyle;
	}

	/**
	 * Returns the same field as getBorderStyle and getCellFormat.
	 */
	public final MarginSpec getWidthSpec() {
		return borderStyle;
	}

	public final MarginSpec getCellFormat() {
		return borderStyle;
	}

	@Override
	public ExtentSpec getExtentSpec() {
		return properties;
	}

	@Override
	public String getLocalName() {
		return "table-column";
	}

	@Override
	public int getNodeType() {
		return 76;
	}

	@Override
	public String toString() {
		TextBuilder buf = new TextBuilder("fo:table-column");
		buf.append(" column-number=").appendNumber(getColumnIndex());
		// Repeat and span counts of 1 or less are left out, giving for example "fo:table-column
		// column-number=2 column-width=..." with only the width text after it.
		if (getRepeatCount() > 1) {
			buf.append(" number-columns-repeated=").appendNumber(getRepeatCount());
		}
		if (getSpanCount() > 1) {
			buf.append(" number-columns-spanned=").appendNumber(getSpanCount());
		}
		buf.append(" column-width=").append(((PropertyValue) getBorderStyle()).getText());
		return buf.toString();
	}

	public final PropertyValue getCell(int i) {
		// Reads through the PropertyReader kept by bindProperties, so this works only while
		// cellsSource is set.
		return cellsSource.getProperty(i);
	}

	public final void clearCellsSource() {
		cellsSource = null;
	}

	public final boolean isProportional() {
		// True both for the default width set in bindProperties and for a parsed width that is
		// already a DefaultWidth.
		return Operators.isInstanceOf(getBorderStyle(), DefaultWidth.class);
	}

	public boolean collapsible = true;
	public boolean resizable = true;
	public int depth = 0;
	public Dictionary<Integer, Integer> spanLookup = new Dictionary<>();
	public int counter = 0;
}
