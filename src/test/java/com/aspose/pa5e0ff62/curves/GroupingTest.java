/*
 * Checks the steps that turn placed text runs into lines, paragraphs, columns and tables. Words
 * close together join into lines, lines stack into CellGroups, and groups split at wide gaps or at
 * differing widths and fonts. Bands of groups then merge into columns or collapse into tabbed
 * rows. Helpers place 10-unit Serif runs at fixed coordinates, so each expected grouping follows
 * from the numbers. The first test runs the whole chain in its required order: the four
 * PathCleaner steps on a TextLayout, PathSmoother.smooth producing a LayoutGroup, then
 * PathOptimizer.simplify and flatten. Later tests call single steps on hand-built groups.
 */
package com.aspose.pa5e0ff62.curves;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.pageconvert.layout.LayoutGroup;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.drawing.fonts.FontFactory;
import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.TiffImageException;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement;
import com.aspose.text.layout.AbstractTextItem;
import com.aspose.text.layout.CellGroup;
import com.aspose.text.layout.ElementNode;
import com.aspose.text.layout.ImagePart;
import com.aspose.text.layout.JustifiedTextLine;
import com.aspose.text.layout.ShapeGroup;
import com.aspose.text.layout.TextLayout;
import com.aspose.text.layout.TextPiece;

import java.util.List;

import org.junit.jupiter.api.Test;

class GroupingTest {

	/**
	 * Feeds each run a unique string id through int__3. It is static, so ids keep rising across
	 * tests instead of restarting.
	 */
	private static int ids;

	private static TextShape run(String text, float size, float x, float y) {
		Font font = FontFactory.getInstance().createFont("Serif", size, 0);
		// The result of font.if__3(text) is passed as the run's measure; words uses the width of
		// the same call to advance x.
		TextShape run = new TextShape(font, ObjectKey.DEFAULT, ObjectKey.DEFAULT, new PointF(x, y), text, font.if__3(text), 0);
		run.int__3(String.valueOf(++ids));
		return run;
	}

	/** Puts the words of a line one space apart. */
	private static void words(Page page, String line, float x, float y) {
		// The font must match the 10-unit runs that run creates, so that advancing by the width of
		// word plus a space leaves one space between words. For example, in "one line", "line"
		// starts at x plus the width of "one ".
		Font font = FontFactory.getInstance().createFont("Serif", 10f, 0);
		for (String word : line.split(" ")) {
			page.do__4(run(word, 10f, x, y));
			x += font.if__3(word + " ").getWidth();
		}
	}

	/** Two columns of five lines, and below them a table of three columns and three rows. */
	private static Page twoColumnsAndTable() {
		// Column lines are 12 apart from y 50 and start at x 20 and 220. Table rows are 14 apart
		// from y 200, with cells at x 20, 120 and 220. The large gap between the last column line
		// (98) and the first table row (200) separates the two bands.
		Page page = new Page(400f, 400f);
		for (int i = 0; i < 5; i++) {
			words(page, "left column text line " + i, 20f, 50f + 12f * i);
			words(page, "right column words here " + i, 220f, 50f + 12f * i);
		}
		for (int r = 0; r < 3; r++) {
			words(page, "a" + r, 20f, 200f + 14f * r);
			words(page, "b" + r, 120f, 200f + 14f * r);
			words(page, "c" + r, 220f, 200f + 14f * r);
		}
		return page;
	}

	private static TextLayout layout(Page page) {
		TextLayout.LayoutRenderer renderer = TextLayout.buildLayout(page, page.for__2());
		// Java evaluates arguments left to right, so refresh runs before updateCentroid.
		return new TextLayout(page, 0, renderer.getLayout().refresh(), renderer.getLayout().updateCentroid(), true);
	}

	private static List<AbstractTextItem> items(ShapeGroup group) {
		List<AbstractTextItem> items = new java.util.ArrayList<>();
		// The cast requires the passed group to be iterable over ElementNodes. TextLayout and
		// LayoutGroup are passed here too.
		for (ElementNode node : (Iterable<ElementNode>) group) {
			items.add(node.getItem());
		}
		return items;
	}

	private static JustifiedTextLine line(String text, float x, float y) {
		return new JustifiedTextLine(new TextPiece(run(text, 10f, x, y)));
	}

	private static CellGroup paragraph(float... tops) {
		// Every paragraph line has the same text and left edge, so the lines differ only in their
		// tops.
		return paragraphAt(20f, tops);
	}

	private static CellGroup paragraphAt(float left, float... tops) {
		CellGroup group = new CellGroup();
		for (float top : tops) {
			group.addItem2(line("paragraph line", left, top));
		}
		return group;
	}

	private static LayoutGroup band(float top) {
		// Each band holds two two-line paragraphs side by side, at x 20 and 200, with tops at top
		// and top + 12.
		LayoutGroup band = new LayoutGroup(true);
		band.addItem2(paragraphAt(20f, top, top + 12f));
		band.addItem2(paragraphAt(200f, top, top + 12f));
		return band;
	}

	@Test
	void pageGroupsIntoTwoColumnsAndATable() {
		TextLayout layout = layout(twoColumnsAndTable());
		PathCleaner.applyDefaultTolerance(layout);
		PathCleaner.applyStaticTolerance(layout);
		PathCleaner.finalizePath(layout);
		PathCleaner.optimizePath(layout);
		LayoutGroup page = new PathSmoother().smooth(layout);
		PathOptimizer.simplify(page);

		List<AbstractTextItem> bands = items(page);
		// The first band holds the two columns and the second holds the table.
		assertEquals(2, bands.size());
		List<AbstractTextItem> columns = items((ShapeGroup) bands.get(0));
		assertEquals(2, columns.size());
		for (AbstractTextItem column : columns) {
			assertTrue(column instanceof CellGroup);
			assertEquals(5, ((CellGroup) column).getRowCount());
			assertTrue(((CellGroup) column).getRow(0).getLine(0) instanceof JustifiedTextLine);
		}
		// Each column's left bound equals the x of its first word.
		assertEquals(20f, columns.get(0).getBounds().getLeft());
		assertEquals(220f, columns.get(1).getBounds().getLeft());
		List<AbstractTextItem> table = items((ShapeGroup) bands.get(1));
		assertEquals(3, table.size());
		for (AbstractTextItem cells : table) {
			assertEquals(3, ((CellGroup) cells).getRowCount());
		}

		CellGroup flat = PathOptimizer.flatten(page);
		// 8 equals the five column lines plus the three table rows.
		assertEquals(8, flat.getRowCount());
		assertTrue(flat.getRow(0).getLine(0) instanceof JustifiedTextLine);
	}

	@Test
	void wordsOneSpaceApartJoinIntoOneLineButFarWordsDoNot() {
		Page page = new Page(400f, 400f);
		words(page, "one line of words", 20f, 50f);
		// At x 300, "far" lies well beyond one space from the end of the line.
		page.do__4(run("far", 10f, 300f, 50f));
		TextLayout layout = layout(page);

		PathCleaner.applyDefaultTolerance(layout);

		List<AbstractTextItem> row = items(layout);
		assertEquals(2, row.size());
		JustifiedTextLine line = (JustifiedTextLine) row.get(0);
		// The expected 4 matches the four words joined into the line. The distant word stays a
		// bare TextPiece.
		assertEquals(4, line.updateAverageSize());
		assertTrue(row.get(1) instanceof TextPiece);
	}

	@Test
	void compactingStacksLinesIntoGroupsOfAtMostThree() {
		TextLayout layout = new TextLayout();
		for (int i = 0; i < 5; i++) {
			layout.addItem2(line("stacked line " + i, 20f, 50f + 12f * i));
		}

		ElementFitter.compactElements(layout);

		List<AbstractTextItem> groups = items(layout);
		assertEquals(2, groups.size());
		assertEquals(2, ((CellGroup) groups.get(0)).getRowCount());
		assertEquals(3, ((CellGroup) groups.get(1)).getRowCount());
	}

	@Test
	void segmentsSplitAtTheWideGapBetweenLines() {
		// Gaps are 12, 12, 36 and 12, so only the 36 gap splits, leaving 3 rows and 2 rows.
		CellGroup group = paragraph(100f, 112f, 124f, 160f, 172f);

		ArrayList segments = CurveSegmenter.fitSegments(group, false);

		assertEquals(2, segments.size());
		assertEquals(3, ((CellGroup) segments.get_Item(0)).getRowCount());
		assertEquals(2, ((CellGroup) segments.get_Item(1)).getRowCount());
		// The second segment's top sits about 9.28 above the y given for its first line, so a
		// run's y is not its top edge.
		assertEquals(160f - 9.28f, ((CellGroup) segments.get_Item(1)).getBounds().getTop(), 0.5f);
	}

	@Test
	void twoLinesOfDifferentWidthOrFontAreSplit() {
		CellGroup even = paragraph(100f, 112f);
		CellGroup wider = new CellGroup();
		wider.addItem2(line("short", 20f, 100f));
		wider.addItem2(line("a much longer line", 20f, 112f));
		CellGroup larger = new CellGroup();
		larger.addItem2(line("small", 20f, 100f));
		larger.addItem2(new JustifiedTextLine(new TextPiece(run("small", 14f, 20f, 116f))));

		// Equal text, font and spacing need no split. A shorter line above a longer one, or a
		// 14-unit line under a 10-unit one, does need a split.
		assertFalse(CurveSegmenter.needsSplit(even));
		assertTrue(CurveSegmenter.needsSplit(wider));
		assertTrue(CurveSegmenter.needsSplit(larger));
		// null is rejected with ArgumentException.
		assertThrows(ArgumentException.class, () -> CurveSegmenter.needsSplit(null));
	}

	@Test
	void stylesMatchBelowOneAndAHalfTimesTheSize() {
		TextPiece ten = new TextPiece(run("a", 10f, 0f, 10f));
		TextPiece fourteen = new TextPiece(run("b", 14f, 10f, 10f));
		TextPiece fifteen = new TextPiece(run("c", 15f, 10f, 10f));

		// 14 / 10 = 1.4 is below 1.5, so the styles match. 15 / 10 = 1.5 is not below it, so they
		// do not.
		assertTrue(GroupingRules.isSameStyle(ten, fourteen));
		assertFalse(GroupingRules.isSameStyle(ten, fifteen));
		// A TextPiece and a JustifiedTextLine of the same size still do not match.
		assertFalse(GroupingRules.isSameStyle(ten, line("d", 10f, 10f)));
	}

	@Test
	void rowLayouterNeedsRows() {
		assertThrows(ArgumentException.class, () -> new RowLayouter(null));
	}

	@Test
	void onlyTextAndGroupsFitIntoAGroup() {
		TextLayout layout = new TextLayout();
		// An ImagePart with empty data is the only item, so createRef(0, 0) refers to it. Fitting
		// it into a text group throws TiffImageException.
		layout.addItem2(new ImagePart(new ImageElement(new PointF(0f, 0f), new SizeF(10f, 10f), new byte[0]), 1));

		assertThrows(TiffImageException.class, () -> ElementFitter.fitElementIntoGroup(paragraph(100f), layout.createRef(0, 0)));
	}

	@Test
	void stackedBandsMergeWhenTheirGapIsWithinTheHostsHeight() {
		LayoutGroup host = new LayoutGroup(true);
		host.addItem2(band(12f));
		host.addItem2(band(50f));

		PathOptimizer.optimize(host);

		List<AbstractTextItem> merged = items(host);
		assertEquals(1, merged.size());
		// After merging, a single group with three items remains.
		assertEquals(3, ((ShapeGroup) merged.get(0)).countItems());
	}

	@Test
	void rowsOfMatchingCellsBecomeColumnsUnlessSomethingLiesBetweenThem() {
		LayoutGroup rows = new LayoutGroup(false);
		rows.addItem2(band(100f));
		rows.addItem2(band(300f));
		LayoutGroup covering = new LayoutGroup(false);
		covering.addItem2(band(100f));
		// This paragraph sits between the two bands at y 200 and 212. It blocks the merge, so all
		// three items stay apart.
		covering.addItem2(paragraphAt(100f, 200f, 212f));
		covering.addItem2(band(300f));

		PathOptimizer.optimize(rows);
		PathOptimizer.optimize(covering);

		List<AbstractTextItem> combined = items(rows);
		assertEquals(1, combined.size());
		List<AbstractTextItem> columns = items((ShapeGroup) combined.get(0));
		assertEquals(2, columns.size());
		// The matching cells of the two bands recombine as two column LayoutGroups inside one
		// group.
		assertTrue(columns.get(0) instanceof LayoutGroup);
		assertEquals(3, items(covering).size());
	}

	@Test
	void aRowOfOneLineCellsCollapsesIntoOneTabbedLine() {
		LayoutGroup host = new LayoutGroup(false);
		LayoutGroup row = new LayoutGroup(true);
		// Three one-line paragraphs in one row, at x 20, 150 and 280.
		row.addItem2(paragraphAt(20f, 100f));
		row.addItem2(paragraphAt(150f, 100f));
		row.addItem2(paragraphAt(280f, 100f));
		host.addItem2(row);
		LayoutGroup columns = new LayoutGroup(true);
		columns.addItem2(paragraphAt(20f, 200f, 212f));
		columns.addItem2(paragraphAt(200f, 200f, 212f));
		host.addItem2(columns);

		PathOptimizer.optimize(host);

		List<AbstractTextItem> parts = items(host);
		CellGroup table = (CellGroup) parts.get(0);
		assertEquals(1, table.getRowCount());
		// The row becomes a one-row CellGroup whose single line holds the three cells. The
		// two-line columns below stay a LayoutGroup.
		assertEquals(3, ((JustifiedTextLine) table.getRow(0).getLine(0)).updateAverageSize());
		assertTrue(parts.get(1) instanceof LayoutGroup);
	}
}
