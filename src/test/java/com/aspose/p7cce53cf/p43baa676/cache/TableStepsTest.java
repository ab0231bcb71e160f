/*
 * Checks how a table with a cell spanning two rows is turned into layout elements, and how those
 * elements are built across a page break. spanningTable builds the table and generate runs it with
 * a 200pt reference width. Building can then be split into ranges of the element list, with the
 * layout moved to a new page sequence between the ranges. The page field belongs to each test
 * instance and receives the areas of the first build.
 */
package com.aspose.p7cce53cf.p43baa676.cache;

import com.aspose.fo.LayoutItem;
import com.aspose.fo.table.OutlineWriter;
import com.aspose.fo.table.TableRow;
import com.aspose.fo.tree.FoEventHandler;
import com.aspose.fo.tree.FoSession;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.flow.table.GridCell;
import com.aspose.fop.area.BlockArea;
import com.aspose.p7cce53cf.layout.BreakElement;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.LayoutElement;
import com.aspose.p7cce53cf.layout.PageSequenceLayout;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.p7cce53cf.p43baa676.layout.renderers.BlockRendererTest.Content;
import com.aspose.render.model.content.table.Child;
import com.aspose.slides.Collections.Generic.List;
import org.junit.jupiter.api.Test;

import static com.aspose.fo.table.TableFixture.addCell;
import static com.aspose.fo.table.TableFixture.addColumn;
import static com.aspose.fo.table.TableFixture.bind;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TableStepsTest {
	private final FoSession session = new FoSession(new FoEventHandler());
	private final PageSequenceLayout page = new PageSequenceLayout(null, 200000, false);

	// Two fixed columns of 50pt; row 0: A spanning two rows (30000) and B (10000); row 1: C (12000).
	private BlockLayout spanningTable() {
		OutlineWriter table = new OutlineWriter(session);
		PropertyReader tableReader = bind(table, null, "table-layout", "fixed", "width", "100pt");
		addColumn(table, tableReader, "number-columns-repeated", "2", "column-width", "50pt");
		TableRow body = new TableRow(table);
		PropertyReader bodyReader = bind(body, tableReader);
		addCell(body, bodyReader, "number-rows-spanned", "2");
		addCell(body, bodyReader, "ends-row", "true");
		addCell(body, bodyReader, "ends-row", "true");
		body.endNode();
		table.addChildNode(body);
		// Heights go to the primary cells in row-then-column order: A gets 30000 and B 10000 in
		// row 0, then C gets 12000 in row 1, where A's spanned slot is skipped.
		int[] heights = {30000, 10000, 12000};
		int next = 0;
		List<List<List<Child>>> groups = body.getRegion().getRowGroups();
		for (int r = 0; r < groups.get_Item(0).size(); r++) {
			List<Child> row = groups.get_Item(0).get_Item(r);
			for (int c = 0; c < row.size(); c++) {
				if (row.get_Item(c) != null && row.get_Item(c).isPrimary()) {
					((GridCell) row.get_Item(c)).getLineLayout().addChildLayout(new Content(heights[next++]));
				}
			}
		}
		BlockLayout layout = new BlockLayout(table);
		page.addChildLayout(layout);
		layout.initialize();
		return layout;
	}

	private static List<LayoutItem> generate(BlockLayout layout) {
		LayoutContext context = new LayoutContext(0);
		context.setReferenceWidth(200000);
		return layout.generate(context, 0);
	}

	@Test
	void aCellSpanningRowsChargesItsRestToTheBreaksBeforeItsEnd() {
		// The heights at which cells end are 10000 for B, 22000 for B's row plus C, and 30000 for
		// A; they appear in that order among the element widths, and the zeros are elements of no
		// width.
		List<LayoutItem> items = generate(spanningTable());

		// Each step is the next height at which a cell ends; a break before A's end carries what A
		// still needs beyond the rows after it.
		int[] widths = new int[items.size()];
		for (int i = 0; i < items.size(); i++) {
			widths[i] = ((LayoutElement) items.get_Item(i)).getWidth();
		}
		assertArrayEquals(new int[] {0, 10000, 0, 22000, 30000}, widths);
		assertTrue(items.get_Item(1) instanceof BreakElement);
		assertTrue(((LayoutElement) items.get_Item(4)).getPosition() instanceof ViewerConfigurator);
	}

	@Test
	void aCellSpanningColumnsKeepsItsContentWhenTheTableIsLaidOutTwice() {
		OutlineWriter table = new OutlineWriter(session);
		PropertyReader tableReader = bind(table, null, "table-layout", "auto");
		addColumn(table, tableReader, "number-columns-repeated", "2", "column-width", "50pt");
		TableRow body = new TableRow(table);
		PropertyReader bodyReader = bind(body, tableReader);
		// The single cell spans both 50pt columns, and its 7000 of content is carried by the first
		// element.
		addCell(body, bodyReader, "number-columns-spanned", "2");
		body.endNode();
		table.addChildNode(body);
		((GridCell) body.getRegion().getRowGroups().get_Item(0).get_Item(0).get_Item(0)).getLineLayout()
			.addChildLayout(new Content(7000));
		BlockLayout layout = new BlockLayout(table);
		page.addChildLayout(layout);
		layout.initialize();

		List<LayoutItem> items = generate(layout);

		assertEquals(7000, ((LayoutElement) items.get_Item(0)).getWidth());
	}

	@Test
	void aBreakBeforeTheSpanningCellsEndLeavesItsFrameOnTheFirstPage() {
		BlockLayout layout = spanningTable();
		List<LayoutItem> items = generate(layout);
		LayoutContext context = new LayoutContext(0);

		// The first build takes items 0 and 1, up to and including the break. The layout is then
		// moved to a new page sequence, and the rest is built there with the same context.
		layout.build(new PositionIterator<LayoutItem>(items, 0, 2), context);
		PageSequenceLayout next = new PageSequenceLayout(null, 200000, false);
		layout.setParent(next);
		layout.build(new PositionIterator<LayoutItem>(items, 2, items.size()), context);

		BlockArea first = page.getPageInfo().getContent().getChildAreas().get_Item(0);
		// First page: row 0 is only 10000 high, so A leaves an empty frame of that height at x 0
		// with none of its content, and B stands at x 50000.
		assertEquals(10000, first.getHeight());
		BlockArea frame = first.getChildAreas().get_Item(0);
		assertEquals(0, frame.getXOffset());
		assertEquals(10000, frame.getHeight());
		assertEquals(0, frame.getChildAreas().size());
		assertEquals(50000, first.getChildAreas().get_Item(1).getXOffset());
		BlockArea second = next.getPageInfo().getContent().getChildAreas().get_Item(0);
		// Second page: all 30000 of A's content sits at the top, and the other area is stretched
		// to the same 30000.
		assertEquals(30000, second.getHeight());
		BlockArea spanning = second.getChildAreas().get_Item(0);
		assertEquals(0, spanning.getYOffset());
		assertEquals(30000, spanning.getChildAreas().get_Item(0).getHeight());
		assertEquals(30000, second.getChildAreas().get_Item(1).getHeight());
	}
}
