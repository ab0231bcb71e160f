/*
 * Checks how table columns, cells and rows read their properties, take column numbers and report
 * problems. Each test gets a fresh FoSession; its handler records the column and cell callbacks in
 * handled, and events() lists the keys the session's event sink collected. Nodes are built with
 * bind and a local addCell, which binds, starts, adds, gives the cell a block child and ends it,
 * so a cell built that way has content and reports nothing about being empty.
 */
package com.aspose.fo.table;

import com.aspose.fo.tree.FoEvent;
import com.aspose.fo.tree.FoEventHandler;
import com.aspose.fo.tree.FoSession;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.properties.DefaultWidth;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;

import static com.aspose.fo.table.TableFixture.bind;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TableNodesTest {
	/**
	 * Child checks apply to this namespace; a child from any other namespace is not reported.
	 */
	private static final String FO = "http://www.w3.org/1999/XSL/Format";

	private final java.util.List<String> handled = new ArrayList<>();
	private FoSession session;

	@BeforeEach
	void setUp() {
		// A new session for each test keeps earlier events out of events() and handled.
		session = new FoSession(new FoEventHandler() {
			@Override
			public void startColumn(TableColumn column) {
				handled.add("startColumn " + column.getColumnIndex());
			}

			@Override
			public void endColumn(TableColumn column) {
				handled.add("endColumn " + column.getColumnIndex());
			}

			@Override
			public void startCell(TableCell cell) {
				handled.add("startCell " + cell.getColumnIndex());
			}

			@Override
			public void endCell(TableCell cell) {
				handled.add("endCell " + cell.getColumnIndex());
			}
		});
	}

	private java.util.List<String> events() {
		java.util.List<String> keys = new ArrayList<>();
		for (FoEvent event : session.getEventSink().getEvents()) {
			keys.add(event.getKey());
		}
		return keys;
	}

	private TableCell addCell(TableRowBase body, PropertyReader bodyReader, String... attributes) {
		TableCell cell = new TableCell(body);
		bind(cell, bodyReader, attributes);
		cell.startNode();
		body.addChildNode(cell);
		// A block child gives the cell content, so endNode raises no missingContent.
		cell.validateChild(null, FO, "block");
		cell.endNode();
		return cell;
	}

	@Test
	void cellsAndColumnsReadTheirPropertiesAndGrowTheTable() {
		OutlineWriter table = new OutlineWriter(session);
		PropertyReader tableReader = bind(table, null, "table-layout", "fixed");
		TableColumn column = new TableColumn(table);
		bind(column, tableReader, "column-width", "30pt", "number-columns-spanned", "2");
		column.startNode();
		column.endNode();
		TableRow body = new TableRow(table);
		PropertyReader bodyReader = bind(body, tableReader);

		TableCell first = addCell(body, bodyReader, "number-columns-spanned", "2", "number-rows-spanned", "2",
			"starts-row", "true", "ends-row", "true");
		TableCell second = addCell(body, bodyReader, "width", "40pt");

		assertEquals(1, column.getColumnIndex());
		assertEquals(2, column.getSpanCount());
		// Lengths are held as thousandths of a point: 30pt gives 30000, and 40pt gives 40000
		// further down.
		assertEquals(30000, column.getBorderStyle().getValue());
		assertEquals("fo:table-column column-number=1 number-columns-spanned=2 column-width=30pt", column.toString());
		assertEquals(1, first.getColumnIndex());
		assertEquals(2, first.getColumnCount());
		assertEquals(2, first.getSpanWidth());
		assertTrue(first.isDisplayBlock());
		assertTrue(first.isSecondaryDisplayBlock());
		// The first cell spans two rows and ends its row, so in the next row columns 1 and 2 are
		// still taken and the width cell starts at 3.
		assertEquals(3, second.getColumnIndex());
		assertEquals(40000, second.getBorderStyle().getValue());
		assertEquals(3, table.getColumnCount());
		// getColumn takes a zero-based index, so index 2 is column 3, which the table made for the
		// second cell.
		assertTrue(table.getColumn(2).isStandalone());
		assertTrue(table.getColumn(2).isProportional());
		assertEquals(2, table.getCellRegistry().getCells().size());
		assertEquals(java.util.List.of("startColumn 1", "endColumn 1", "startCell 1", "endCell 1", "startCell 3",
			"endCell 3"), handled);
		assertTrue(events().isEmpty());
	}

	@Test
	void columnNumbersFollowTheTrackerAndBadOnesAreReplaced() {
		OutlineWriter table = new OutlineWriter(session);
		PropertyReader tableReader = bind(table, null);
		TableRow body = new TableRow(table);
		PropertyReader bodyReader = bind(body, tableReader);

		TableCell spanning = addCell(body, bodyReader, "number-rows-spanned", "2", "ends-row", "true");
		TableCell below = addCell(body, bodyReader);
		TableCell zero = addCell(body, bodyReader, "column-number", "0");
		TableCell taken = addCell(body, bodyReader, "column-number", "2.6");

		assertEquals(1, spanning.getColumnIndex());
		// The cell above still spans into this row, so column 1 is taken and this cell takes 2.
		assertEquals(2, below.getColumnIndex());
		// Column number 0 is invalid and replaced by the next free column, 3; the event carries 0
		// and 3 as params 1 and 2.
		assertEquals(3, zero.getColumnIndex());
		// "2.6" names a column that is already taken, so columnOccupied is reported and the cell
		// ends at 3.
		assertEquals(3, taken.getColumnIndex());
		assertEquals(java.util.List.of("invalidColumnNumber", "columnOccupied"), events());
		FoEvent invalid = session.getEventSink().getEvents().get_Item(0);
		assertEquals(0, invalid.getParams()[1]);
		assertEquals(3, invalid.getParams()[2]);
	}

	@Test
	void startsRowBeginsANewRowAtTheFirstFreeColumn() {
		OutlineWriter table = new OutlineWriter(session);
		PropertyReader tableReader = bind(table, null);
		TableRow body = new TableRow(table);
		PropertyReader bodyReader = bind(body, tableReader);

		addCell(body, bodyReader, "number-rows-spanned", "2");
		addCell(body, bodyReader, "width", "10pt");
		TableCell next = addCell(body, bodyReader, "starts-row", "true", "width", "20pt");

		// starts-row opens a new row, where column 1 is still held by the first cell's row span,
		// so the first free column is 2.
		assertEquals(2, next.getColumnIndex());
		// The 10pt of the single-column cell at column 2 passed to that column (zero-based index
		// 1).
		assertEquals(10000, table.getColumn(1).getBorderStyle().getValue());
		assertTrue(events().isEmpty());
	}

	@Test
	void declaredColumnsFixTheCountAndCellWidthsPassToSingleColumns() {
		OutlineWriter table = new OutlineWriter(session);
		PropertyReader tableReader = bind(table, null);
		TableColumn column = new TableColumn(table);
		bind(column, tableReader, "number-columns-repeated", "2", "column-width", "10pt");
		table.addChildNode(column);
		TableRow body = new TableRow(table);
		PropertyReader bodyReader = bind(body, tableReader);

		addCell(body, bodyReader, "width", "25pt");
		addCell(body, bodyReader, "number-columns-spanned", "2", "width", "50pt");

		// number-columns-repeated makes the one column object cover columns 1 and 2, and no
		// implicit column is added.
		assertEquals(2, table.getColumnCount());
		assertSame(column, table.getColumn(1));
		// A cell spanning one column passes its 25pt on to that column, replacing the declared
		// 10pt.
		assertEquals(25000, column.getBorderStyle().getValue());
		// The second cell starts at column 2 and spans two, running past the two declared columns.
		assertEquals(java.util.List.of("tooManyCells"), events());
	}

	@Test
	void columnReportsNonPositiveCountsAndAMissingWidth() {
		OutlineWriter fixed = new OutlineWriter(session);
		PropertyReader fixedReader = bind(fixed, null, "table-layout", "fixed");
		TableColumn column = new TableColumn(fixed);
		bind(column, fixedReader, "number-columns-repeated", "0", "number-columns-spanned", "-1");
		OutlineWriter auto = new OutlineWriter(session);
		TableColumn implicit = new TableColumn(auto, true);
		bind(implicit, bind(auto, null));

		// Non-positive counts are kept as given, but each one raises nonPositiveValue.
		assertEquals(0, column.getRepeatCount());
		assertEquals(-1, column.getSpanCount());
		// A fixed layout with no column-width reports missingColumnWidth and falls back to
		// DefaultWidth.
		assertTrue(column.getBorderStyle() instanceof DefaultWidth);
		assertEquals(java.util.List.of("nonPositiveValue", "nonPositiveValue", "missingColumnWidth"), events());
		// A column made with true on an auto-layout table is proportional and raises no event.
		assertTrue(implicit.isProportional());
	}

	@Test
	void cellContentIsChecked() {
		OutlineWriter table = new OutlineWriter(session);
		TableRow body = new TableRow(table);
		PropertyReader bodyReader = bind(body, bind(table, null));
		TableCell cell = new TableCell(body);
		bind(cell, bodyReader);

		// A marker before any block is accepted, and a child from another namespace is ignored.
		cell.validateChild(null, FO, "marker");
		cell.validateChild(null, "urn:other", "anything");
		// fo:inline is not allowed directly in a cell; its qualified name is carried as param 1.
		cell.validateChild(null, FO, "inline");
		// Ending a cell with no block child reports missingContent.
		cell.endNode();
		cell.validateChild(null, FO, "block");
		// A marker after a block is out of order; the second endNode reports nothing, because the
		// cell now has a block.
		cell.validateChild(null, FO, "marker");
		cell.endNode();

		assertEquals(java.util.List.of("invalidChild", "missingContent", "nodeOutOfOrder"), events());
		assertEquals("fo:inline", session.getEventSink().getEvents().get_Item(0).getParams()[1]);
	}

	@Test
	void paddingIsReportedExceptOnTablesAndCells() {
		OutlineWriter table = new OutlineWriter(session);
		PropertyReader tableReader = bind(table, null, "padding-start", "2pt");
		TableRow body = new TableRow(table);
		PropertyReader bodyReader = bind(body, tableReader, "padding-before", "5%");
		bind(new TableCell(body), bodyReader, "padding-after", "1pt");

		// Padding on the table and on the cell raises nothing; only the body's padding is
		// reported.
		assertEquals(java.util.List.of("extentNotAllowed"), events());
		assertSame(body, session.getEventSink().getEvents().get_Item(0).getSource());
	}

	@Test
	void separateBordersLeaveObjectsWithoutBorderModel() {
		OutlineWriter collapsing = new OutlineWriter(session);
		TableRow body = new TableRow(collapsing);
		bind(body, bind(collapsing, null, "border-before-style", "solid", "border-before-width", "2pt"));
		OutlineWriter separate = new OutlineWriter(session);
		TableRow plain = new TableRow(separate);
		bind(plain, bind(separate, null, "border-collapse", "separate"));

		// Without border-collapse the table keeps a border model, and the 2pt before-border is
		// held as 2000.
		assertEquals(2000, collapsing.startBorder.getBorder().getBorder().getWidth());
		assertSame(collapsing.styleClass, collapsing.endBorder.getStyleClass());
		// The body gets a border anchor of width 0, since it declares no border of its own.
		assertEquals(0, body.startAnchor.getBorder().getWidth());
		// With "separate" the body gets neither a style class nor a start border.
		assertNull(plain.styleClass);
		assertNull(plain.startBorder);
		assertFalse(separate.isSuppressed());
	}

	@Test
	void aCellInARowThatStartsARowIsReported() {
		OutlineWriter table = new OutlineWriter(session);
		TableRow body = new TableRow(table);
		PropertyReader bodyReader = bind(body, bind(table, null));
		TableRowNode row = new TableRowNode(body);
		// A cell with starts-row placed inside a row reports rowBoundaryInRow.
		addCell(row, bind(row, bodyReader), "starts-row", "true");
		assertEquals(java.util.List.of("rowBoundaryInRow"), events());
	}
}
