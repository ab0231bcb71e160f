/*
 * Builds small tables with the table fixture, fills their cells with content of known heights, and
 * runs the block layout against a page sequence. It then checks area positions, sizes, traits,
 * column widths and reported events. Every test follows the same order: end each row node and add
 * it to the table, fill the cells, create the layout and attach it to a page, initialize, generate
 * with a reference width, and only then build. Lengths are in thousandths of a point, so 100pt is
 * 100000.
 */
package com.aspose.p7cce53cf.p43baa676.cache;

import static com.aspose.fo.table.TableFixture.addCell;
import static com.aspose.fo.table.TableFixture.addColumn;
import static com.aspose.fo.table.TableFixture.bind;
import static com.aspose.fo.tree.flow.FlowBlockTest.block;
import static com.aspose.p7cce53cf.p43baa676.layout.renderers.BlockRendererTest.layout;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.fo.LayoutItem;
import com.aspose.fo.table.OutlineWriter;
import com.aspose.fo.table.TableHeader;
import com.aspose.fo.table.TableRow;
import com.aspose.fo.table.TableRowNode;
import com.aspose.fo.tree.FoEventHandler;
import com.aspose.fo.tree.FoSession;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.flow.table.GridCell;
import com.aspose.fop.area.BlockArea;
import com.aspose.fop.area.Trait;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.PageSequenceLayout;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.p7cce53cf.p43baa676.layout.renderers.BlockRendererTest.Content;
import com.aspose.render.model.content.table.Child;
import com.aspose.render.model.content.table.Region;
import com.aspose.slides.Collections.Generic.List;
import org.junit.jupiter.api.Test;

class TableLayoutTest {
	/**
	 * JUnit makes a new instance for each test, so every test gets a fresh session whose event
	 * sink holds only the events that test raises.
	 */
	private final FoSession session = new FoSession(new FoEventHandler());

	// Gives each cell of the part content as high as 10pt times its number in the part.
	private static void fill(Region region) {
		// n counts filled cells across all row groups of one region, so the first filled cell gets
		// 10000, the second 20000, and so on; n restarts only when fill is called again.
		int n = 0;
		for (List<List<Child>> group : region.getRowGroups()) {
			for (List<Child> row : group) {
				for (Child unit : row) {
					// Null slots and slots whose isPrimary is false get nothing, so a cell
					// covering several slots receives its content once.
					if (unit != null && unit.isPrimary()) {
						((GridCell) unit).getLineLayout().addChildLayout(new Content(10000 * ++n));
					}
				}
			}
		}
	}

	@Test
	void aTableWithAHeaderTwoRowsAndASpannedCellIsCentredWithBordersAndColumnBackgrounds() {
		OutlineWriter table = new OutlineWriter(session);
		PropertyReader tableReader = bind(table, null, "table-layout", "fixed", "border-collapse", "separate",
			"inline-progression-dimension", "300pt", "margin-left", "auto", "margin-right", "auto");
		addColumn(table, tableReader, "column-width", "100pt");
		// Only this middle column carries a background, which shows up as the extra child with the
		// position trait among the second row's areas.
		addColumn(table, tableReader, "column-width", "120pt", "background-color", "#ff0000", "background-image", "url(x.png)", "background-repeat", "no-repeat");
		addColumn(table, tableReader, "column-width", "80pt");
		TableHeader header = new TableHeader(table);
		PropertyReader headerReader = bind(header, tableReader);
		// The header cell spans all three columns, so its area is the full 300000 wide.
		addCell(header, headerReader, "number-columns-spanned", "3");
		header.endNode();
		table.addChildNode(header);
		TableRow body = new TableRow(table);
		PropertyReader bodyReader = bind(body, tableReader);
		// The 1pt before-border is taken out of this cell's area height: the row is 20000 high and
		// the area 19000.
		addCell(body, bodyReader, "number-columns-spanned", "2", "border-before-style", "solid", "border-before-width", "1pt");
		// ends-row closes the first body row after this cell, so the three cells that follow form
		// the second row.
		addCell(body, bodyReader, "ends-row", "true");
		addCell(body, bodyReader);
		addCell(body, bodyReader);
		addCell(body, bodyReader);
		body.endNode();
		table.addChildNode(body);
		// Header and body are filled separately, so the header cell gets 10000 and the body cells
		// get 10000, 20000, 30000, 40000 and 50000 in order; the first row is therefore 20000 high
		// and the second 50000.
		fill(header.getRegion());
		fill(body.getRegion());

		BlockLayout layout = new BlockLayout(table);
		PageSequenceLayout page = new PageSequenceLayout(null, 500000, false);
		page.addChildLayout(layout);
		layout.initialize();
		LayoutContext context = new LayoutContext(0);
		context.setReferenceWidth(500000);
		// The reference width is set before generate, and the elements generate returns are then
		// passed to build, which places the areas on the page.
		List<LayoutItem> elements = layout.generate(context, 0);
		layout.build(new PositionIterator<LayoutItem>(elements.iterator()), new LayoutContext(0));

		// The table's area is the first child of the page content; its height of 80000 is 10000 +
		// 20000 + 50000 for the three rows. Child 4 is the column background area, because it
		// comes before the cell it lies behind.
		BlockArea area = page.getPageInfo().getContent().getChildAreas().get_Item(0);
		assertEquals(300000, area.getWidth());
		assertEquals(80000, area.getHeight());
		StringBuilder text = new StringBuilder();
		for (BlockArea child : area.getChildAreas()) {
			text.append(child.getXOffset()).append(',').append(child.getYOffset()).append(' ').append(child.getWidth())
				.append('x').append(child.getHeight()).append(child.hasTrait(Trait.BORDER_TOP) ? " border" : "")
				.append(child.hasTrait(Trait.POSITION) ? " background" : "").append("; ");
		}
		// Centred in 500pt: 100pt margins. The header row, then the spanned cell (less its 1pt border)
		// and its neighbour, then the second row, where the red column's background lies behind its cell.
		assertEquals("100000,0 300000x10000; 100000,10000 220000x19000 border; 320000,10000 80000x20000; "
			+ "100000,30000 100000x50000; 200000,30000 120000x50000 background; 200000,30000 120000x50000; "
			+ "320000,30000 80000x50000; ", text.toString());
		// The column's background image is placed from the column's top, not the cell's.
		assertEquals(-30000, ((Trait.Position) area.getChildAreas().get_Item(4).getTrait(Trait.POSITION)).getY());
	}

	@Test
	void aBodyOfRowsOfCellsIsLaidOutRowByRow() {
		OutlineWriter table = new OutlineWriter(session);
		// No columns are declared, so the two cells of each row split the 200pt evenly, starting
		// at x 0 and x 100000.
		PropertyReader tableReader = bind(table, null, "table-layout", "fixed", "inline-progression-dimension", "200pt");
		TableRow body = new TableRow(table);
		PropertyReader bodyReader = bind(body, tableReader);
		for (int i = 0; i < 2; i++) {
			// Each pass adds a row node with two cells, ends it and adds it to the body, giving
			// two rows.
			TableRowNode row = new TableRowNode(body);
			PropertyReader rowReader = bind(row, bodyReader);
			addCell(row, rowReader);
			addCell(row, rowReader);
			row.endNode();
			body.addChildNode(row);
		}
		body.endNode();
		table.addChildNode(body);
		// The four cells get 10000, 20000, 30000 and 40000, so the rows are 20000 and 40000 high.
		fill(body.getRegion());

		BlockLayout layout = new BlockLayout(table);
		PageSequenceLayout page = new PageSequenceLayout(null, 200000, false);
		page.addChildLayout(layout);
		layout.initialize();
		LayoutContext context = new LayoutContext(0);
		context.setReferenceWidth(200000);
		layout.build(new PositionIterator<LayoutItem>(layout.generate(context, 0).iterator()), new LayoutContext(0));

		BlockArea area = page.getPageInfo().getContent().getChildAreas().get_Item(0);
		StringBuilder text = new StringBuilder();
		for (BlockArea child : area.getChildAreas()) {
			text.append(child.getXOffset()).append(',').append(child.getYOffset()).append(' ').append(child.getHeight()).append("; ");
		}
		// Each row is as high as its taller cell: 20pt, then 40pt.
		assertEquals("0,0 20000; 100000,0 20000; 0,20000 40000; 100000,20000 40000; ", text.toString());
	}

	@Test
	void columnWidthsForFixedPercentageAndProportionalColumns() {
		OutlineWriter table = new OutlineWriter(session);
		PropertyReader tableReader = bind(table, null, "table-layout", "fixed", "inline-progression-dimension", "400pt");
		// Of the 400pt, the fixed column takes 100pt and the 25% column another 100pt; the
		// remaining 200pt goes to the proportional columns in the ratio 1:3, giving 50pt and
		// 150pt.
		addColumn(table, tableReader, "column-width", "100pt");
		addColumn(table, tableReader, "column-width", "25%");
		addColumn(table, tableReader, "column-width", "proportional-column-width(1)");
		addColumn(table, tableReader, "column-width", "proportional-column-width(3)");
		TableRow body = new TableRow(table);
		PropertyReader bodyReader = bind(body, tableReader);
		for (int i = 0; i < 4; i++) {
			addCell(body, bodyReader);
		}
		body.endNode();
		table.addChildNode(body);
		BlockLayout layout = new BlockLayout(table);
		new PageSequenceLayout(null, 500000, false).addChildLayout(layout);
		layout.initialize();
		LayoutContext context = new LayoutContext(0);
		context.setReferenceWidth(500000);
		// Only generate runs: the column widths are settled by then, and no areas are built.
		layout.generate(context, 0);

		ColumnModel columns = layout.getColumnModel();
		int[] widths = new int[4];
		for (int i = 1; i <= 4; i++) {
			// sumBefore(i) is the total width of the columns before the 1-based column i, so
			// subtracting it from sumBefore(i + 1) gives column i's own width; for column 4,
			// 400000 - 250000 = 150000.
			widths[i - 1] = columns.sumBefore(i + 1, layout) - columns.sumBefore(i, layout);
		}
		org.junit.jupiter.api.Assertions.assertArrayEquals(new int[] { 100000, 100000, 50000, 150000 }, widths);
		assertEquals(400000, columns.sumAll(layout));
	}

	/**
	 * Adds one body row of the given number of empty cells, attaches the table to a page sequence
	 * of the given width, initializes and generates with that width as reference, and returns the
	 * layout without building any areas.
	 */
	private BlockLayout layOut(OutlineWriter table, PropertyReader tableReader, int cells, int available) {
		TableRow body = new TableRow(table);
		PropertyReader bodyReader = bind(body, tableReader);
		for (int i = 0; i < cells; i++) {
			addCell(body, bodyReader);
		}
		body.endNode();
		table.addChildNode(body);
		BlockLayout layout = new BlockLayout(table);
		new PageSequenceLayout(null, available, false).addChildLayout(layout);
		layout.initialize();
		LayoutContext context = new LayoutContext(0);
		context.setReferenceWidth(available);
		layout.generate(context, 0);
		return layout;
	}

	/**
	 * Returns the keys of all events in the session's sink, in order; they accumulate within a
	 * test, so each check sees every event raised so far.
	 */
	private java.util.List<String> events() {
		java.util.List<String> keys = new java.util.ArrayList<>();
		for (com.aspose.fo.tree.FoEvent event : session.getEventSink().getEvents()) {
			keys.add(event.getKey());
		}
		return keys;
	}

	@Test
	void aFixedLayoutWithoutAWidthTakesTheRoomAndATooWideTableIsOnlyReported() {
		OutlineWriter auto = new OutlineWriter(session);
		PropertyReader autoReader = bind(auto, null, "table-layout", "fixed");
		// A fixed layout without a width takes the whole 500pt and raises fixedAutoWidth.
		assertEquals(500000, layOut(auto, autoReader, 2, 500000).getWidth());
		assertEquals(java.util.List.of("fixedAutoWidth"), events());

		OutlineWriter wide = new OutlineWriter(session);
		PropertyReader wideReader = bind(wide, null, "table-layout", "fixed", "inline-progression-dimension", "600pt");
		// A 600pt table on a 500pt page keeps its 600pt width and only adds tooWide.
		assertEquals(600000, layOut(wide, wideReader, 1, 500000).getWidth());
		assertEquals(java.util.List.of("fixedAutoWidth", "tooWide"), events());

		OutlineWriter automatic = new OutlineWriter(session);
		// Without fixed layout and without a width, no new event is raised.
		layOut(automatic, bind(automatic, null), 1, 500000);
		assertEquals(java.util.List.of("fixedAutoWidth", "tooWide"), events());
	}

	@Test
	void anAutomaticLayoutStretchesFixedColumnsToTheTableWidth() {
		OutlineWriter table = new OutlineWriter(session);
		PropertyReader tableReader = bind(table, null, "inline-progression-dimension", "300pt");
		addColumn(table, tableReader, "column-width", "100pt");
		addColumn(table, tableReader, "column-width", "50pt");
		// The fixed widths of 100pt and 50pt sum to 150pt; stretched to 300pt each doubles, so the
		// second column starts at 200000 and nothing is reported.
		BlockLayout layout = layOut(table, tableReader, 2, 500000);
		ColumnModel columns = layout.getColumnModel();
		assertEquals(200000, columns.sumBefore(2, layout));
		assertEquals(300000, columns.sumAll(layout));
		assertEquals(java.util.List.of(), events());
	}

	@Test
	void anAutomaticLayoutStretchesAColumnWithoutCellsToo() {
		OutlineWriter table = new OutlineWriter(session);
		PropertyReader tableReader = bind(table, null, "inline-progression-dimension", "300pt");
		addColumn(table, tableReader, "column-width", "100pt");
		addColumn(table, tableReader, "column-width", "50pt");
		// One cell for two columns: the column with no cell in it is still stretched, and the
		// total stays 300000.
		BlockLayout layout = layOut(table, tableReader, 1, 500000);
		assertEquals(300000, layout.getColumnModel().sumAll(layout));
	}

	@Test
	void theSpacesOfACellsBlocksAreResolvedAndReachTheirAreas() {
		OutlineWriter table = new OutlineWriter(session);
		PropertyReader tableReader = bind(table, null, "table-layout", "fixed", "inline-progression-dimension", "100pt");
		TableRow body = new TableRow(table);
		addCell(body, bind(body, tableReader));
		body.endNode();
		table.addChildNode(body);
		// The cell is taken from the first slot of the first row of the first group, and both
		// blocks are added to it before the table layout is created.
		GridCell cell = (GridCell) body.getRegion().getRowGroups().get_Item(0).get_Item(0).get_Item(0);
		cell.getLineLayout().addChildLayout(layout(block("space-before", "8pt", "padding-before", "2pt", "space-after", "4pt"), new Content(10000)));
		cell.getLineLayout().addChildLayout(layout(block("space-before", "6pt", "space-after", "3pt"), new Content(5000)));
		BlockLayout layout = new BlockLayout(table);
		PageSequenceLayout page = new PageSequenceLayout(null, 100000, false);
		page.addChildLayout(layout);
		layout.initialize();
		LayoutContext context = new LayoutContext(0);
		context.setReferenceWidth(100000);
		List<LayoutItem> elements = layout.generate(context, 0);

		// The space before the first block and after the last drop at the cell's edges; between the
		// blocks the larger space stays, which a break there would drop as well.
		assertEquals(2000 + 10000 + 6000 + 5000, cell.getContentLength());
		// Counts the break opportunities among the cell's elements by whether their position is a
		// Wrapping.Inner; only the one between the two blocks exists, and after generate no
		// element is left unresolved.
		int breaks = 0;
		for (LayoutItem item : cell.getElements()) {
			org.junit.jupiter.api.Assertions.assertFalse(item.getElement().isUnresolved());
			if (item.getElement().getPosition() instanceof com.aspose.render.layout.Wrapping.Inner) {
				breaks++;
			}
		}
		assertEquals(1, breaks);

		layout.build(new PositionIterator<LayoutItem>(elements.iterator()), new LayoutContext(0));
		BlockArea cellArea = page.getPageInfo().getContent().getChildAreas().get_Item(0).getChildAreas().get_Item(0);
		// 23000 is the content length from above: 2000 padding, 10000 of content, the kept 6000
		// space and 5000 of content.
		assertEquals(23000, cellArea.getHeight());
		BlockArea first = cellArea.getChildAreas().get_Item(0);
		BlockArea second = cellArea.getChildAreas().get_Item(1);
		// The first block keeps no space trait, because its 8000 before-space drops at the cell's
		// edge and its 4000 after-space loses to the larger 6000. The second block carries that
		// 6000 before it, and its 3000 after-space drops at the cell's end.
		assertEquals(false, first.hasTrait(Trait.FIRST_OFFSET) || first.hasTrait(Trait.SECOND_OFFSET));
		assertEquals(6000, second.getTrait(Trait.FIRST_OFFSET));
		assertEquals(false, second.hasTrait(Trait.SECOND_OFFSET));
	}
}
