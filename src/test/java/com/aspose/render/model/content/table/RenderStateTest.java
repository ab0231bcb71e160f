/*
 * Builds a table with a one-cell header row and a body whose first cell spans two rows, then takes
 * row groups from RenderState one call at a time. Each getElements call returns the next group of
 * GridRows that no spanning cell reaches out of, and null once the rows run out. The constructor's
 * second argument picks the body with 0 or the header with 1, as the asserted blocks show.
 */
package com.aspose.render.model.content.table;

import com.aspose.fo.table.OutlineWriter;
import com.aspose.fo.table.TableCell;
import com.aspose.fo.table.TableHeader;
import com.aspose.fo.table.TableRow;
import com.aspose.fo.tree.FoEventHandler;
import com.aspose.fo.tree.FoSession;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.flow.table.GridCell;
import com.aspose.fo.tree.flow.table.GridRow;
import org.junit.jupiter.api.Test;

import static com.aspose.fo.table.TableFixture.addCell;
import static com.aspose.fo.table.TableFixture.bind;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RenderStateTest {
	private final FoSession session = new FoSession(new FoEventHandler());

	@Test
	void rowGroupsEndWhereNoCellSpansFurther() {
		OutlineWriter table = new OutlineWriter(session);
		PropertyReader tableReader = bind(table, null);
		TableHeader header = new TableHeader(table);
		PropertyReader headerReader = bind(header, tableReader);
		addCell(header, headerReader, "ends-row", "true");
		header.endNode();
		table.addChildNode(header);
		TableRow body = new TableRow(table);
		PropertyReader bodyReader = bind(body, tableReader);
		// The body rows are: row 0, this spanning cell and the ends-row cell; row 1, the covered
		// slot and below; row 2, the last two cells.
		TableCell spanning = addCell(body, bodyReader, "number-rows-spanned", "2");
		addCell(body, bodyReader, "ends-row", "true");
		TableCell below = addCell(body, bodyReader, "ends-row", "true");
		addCell(body, bodyReader);
		addCell(body, bodyReader);
		body.endNode();
		table.addChildNode(body);

		RenderState rows = new RenderState(table, 0);
		GridRow[] group = rows.getElements();
		// Rows 0 and 1 form one group because the spanning cell reaches into row 1.
		assertEquals(2, group.length);
		assertSame(spanning, ((GridCell) group[0].getChildren().get_Item(0)).getCellElement());
		Child covered = group[1].getChildren().get_Item(0);
		assertFalse(covered.isPrimary());
		assertSame(spanning, covered.getPrimary().getCellElement());
		assertTrue(covered.isLastRowSpan());
		assertSame(below, ((GridCell) group[1].getChildren().get_Item(1)).getCellElement());
		assertTrue(group[0].hasFlag(GridRow.FLAG_START));
		// Row 1 is not flagged as the end because row 2 of the body still follows.
		assertFalse(group[1].hasFlag(GridRow.FLAG_END));
		assertSame(body.getRegion(), group[0].getBlock());
		GridRow[] last = rows.getElements();
		assertEquals(1, last.length);
		assertEquals(2, last[0].getIndex());
		assertTrue(last[0].hasFlag(GridRow.FLAG_END));
		// Once the last group has been taken, a further call returns null.
		assertNull(rows.getElements());

		GridRow[] headerRows = new RenderState(table, 1).getElements();
		assertEquals(1, headerRows.length);
		assertEquals(0, headerRows[0].getIndex());
		assertSame(header.getRegion(), headerRows[0].getBlock());
	}
}
