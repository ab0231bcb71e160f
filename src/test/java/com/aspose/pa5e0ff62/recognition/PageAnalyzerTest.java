/*
 * Checks PageAnalyzer end to end. A page of placed text runs and images is processed with an
 * output format, and the PageContent tree it builds is inspected. Format 0 writes one ShapeEntry
 * text box per column and per table column. Format 1 writes groups of runs of segments holding
 * paragraphs, and the table comes out as one tab-separated paragraph. Child pages get entries of
 * their own, and any other format is refused in the constructor. LayoutOptions is reached through
 * getInstance, so resetOptions restores default settings after each test to keep them from
 * carrying over.
 */
package com.aspose.pa5e0ff62.recognition;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.pageconvert.ConversionOptions;
import com.aspose.pageconvert.LayoutOptions;
import com.aspose.pageconvert.Page;
import com.aspose.pageconvert.model.PageContent;
import com.aspose.pageconvert.output.GroupEntry;
import com.aspose.pageconvert.output.ImageEntry;
import com.aspose.pageconvert.output.LayoutEntry;
import com.aspose.pageconvert.output.RunEntry;
import com.aspose.pageconvert.output.SegmentEntry;
import com.aspose.pageconvert.output.ShapeEntry;
import com.aspose.pdfimport.elements.StyledElement;
import com.aspose.pdfimport.elements.TextRunElement;
import com.aspose.slides.drawing.fonts.FontFactory;
import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.ms.system.TiffImageException;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.t;
import com.aspose.text.layout.ImagePart;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PageAnalyzerTest {

	private static int ids;

	private static void words(com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page page, String line, float x, float y) {
		Font font = FontFactory.getInstance().createFont("Serif", 10f, 0);
		for (String word : line.split(" ")) {
			TextShape run = new TextShape(font, ObjectKey.DEFAULT, ObjectKey.DEFAULT, new PointF(x, y), word, font.if__3(word), 0);
			// Every run gets a new id from the shared counter, so ids stay distinct across pages
			// and tests.
			run.int__3(String.valueOf(++ids));
			page.do__4(run);
			x += font.if__3(word + " ").getWidth();
		}
	}

	/** Two columns of five lines drawn one column after the other. */
	private static com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page twoColumns(float width, float height) {
		// All left lines are drawn before all right lines, so the expected reading order must come
		// from positions, not drawing order.
		com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page page = new com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page(width, height);
		for (int i = 0; i < 5; i++) {
			words(page, "left column text line " + i, 20f, 50f + 12f * i);
		}
		for (int i = 0; i < 5; i++) {
			words(page, "right column words here " + i, 220f, 50f + 12f * i);
		}
		return page;
	}

	/** The two columns, and a table of three rows below. */
	private static com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page twoColumnsAndTable(float width, float height) {
		com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page page = twoColumns(width, height);
		// Table rows are 14 apart from y 200, with cells at x 20, 120 and 220.
		for (int r = 0; r < 3; r++) {
			words(page, "a" + r, 20f, 200f + 14f * r);
			words(page, "b" + r, 120f, 200f + 14f * r);
			words(page, "c" + r, 220f, 200f + 14f * r);
		}
		return page;
	}

	/** The two columns, and an image under each. */
	private static Page twoColumnsAndImages() {
		com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page page = twoColumns(400f, 300f);
		// The images go on their own layer. At y 150 they sit below the column text, whose last
		// line is at y 98.
		t layer = new t();
		layer.do__4(new ImageElement(new PointF(20f, 150f), new SizeF(60f, 40f), new byte[0]));
		layer.do__4(new ImageElement(new PointF(220f, 150f), new SizeF(60f, 40f), new byte[0]));
		page.do__4(layer);
		return new Page(page);
	}

	private static PageContent recognize(int format, Page page, float width, float height) {
		ConversionOptions options = new ConversionOptions();
		options.setOutputFormat(format);
		// A new analyzer per call, so roots from different tests never mix. processPage must run
		// before getRoot.
		PageAnalyzer analyzer = new PageAnalyzer(options);
		analyzer.processPage(page, new SizeF(width, height));
		return analyzer.getRoot();
	}

	private static <T> List<T> children(LayoutEntry entry, Class<T> type) {
		List<T> found = new ArrayList<>();
		// Only direct children are checked, in order. Nested entries are not searched.
		for (int i = 0; i < entry.getChildren().size(); i++) {
			if (type.isInstance(entry.getChildren().get_Item(i))) {
				found.add(type.cast(entry.getChildren().get_Item(i)));
			}
		}
		return found;
	}

	private static String text(LayoutEntry paragraph) {
		// Run texts are joined with nothing added, so any spaces come from the runs themselves.
		StringBuilder text = new StringBuilder();
		for (TextRunElement run : children(paragraph, TextRunElement.class)) {
			text.append(run.getText());
		}
		return text.toString();
	}

	@AfterEach
	void resetOptions() {
		LayoutOptions.getInstance().applySettings(new LayoutOptions.Settings());
	}

	@Test
	void textBoxesComeOutPerColumn() {
		PageContent root = recognize(0, new Page(twoColumnsAndTable(400f, 400f)), 400f, 400f);

		List<ShapeEntry> boxes = children(root, ShapeEntry.class);
		// Five boxes: the two text columns plus the three table columns.
		assertEquals(5, boxes.size());
		List<StyledElement> left = children(boxes.get(0), StyledElement.class);
		assertEquals(5, left.size());
		assertEquals("left column text line 0", text(left.get(0)).trim());
		assertEquals("right column words here 4", text(children(boxes.get(1), StyledElement.class).get(4)).trim());
		assertEquals("a0", text(children(boxes.get(2), StyledElement.class).get(0)).trim());
		assertEquals("c2", text(children(boxes.get(4), StyledElement.class).get(2)).trim());
		// The expected 220 equals the x where the right column's words start.
		assertEquals(220f, (Float) boxes.get(1).getContext().getMetric(2));
	}

	@Test
	void groupsRunsAndSegmentsHoldTheColumnsAndTheTableRows() {
		PageContent root = recognize(1, new Page(twoColumnsAndTable(400f, 300f)), 400f, 300f);

		List<GroupEntry> groups = children(root, GroupEntry.class);
		assertEquals(1, groups.size());
		List<RunEntry> runs = children(groups.get(0), RunEntry.class);
		assertEquals(1, runs.size());
		List<String> columns = new ArrayList<>();
		for (SegmentEntry segment : children(runs.get(0), SegmentEntry.class)) {
			for (StyledElement paragraph : children(segment, StyledElement.class)) {
				columns.add(text(paragraph));
			}
		}
		assertEquals(2, columns.size());
		// Each column becomes one paragraph, with its lines joined by spaces.
		assertTrue(columns.get(0).startsWith("left column text line 0 left column text line 1"));
		assertTrue(columns.get(1).startsWith("right column words here 0 right column"));
		List<StyledElement> table = children(root, StyledElement.class);
		assertEquals(1, table.size());
		// Table cells are joined by tabs and rows by spaces, all in a single paragraph beside the
		// group.
		assertEquals("a0\tb0\tc0 a1\tb1\tc1 a2\tb2\tc2", text(table.get(0)).trim());
	}

	private static int imageParts(PageContent root) {
		int count = 0;
		for (ImageEntry image : children(root, ImageEntry.class)) {
			// Only entries whose image is an ImagePart are counted.
			count += image.getImage() instanceof ImagePart ? 1 : 0;
		}
		return count;
	}

	@Test
	void bothFormatsWriteThePageImages() {
		// Both formats write both images.
		assertEquals(2, imageParts(recognize(0, twoColumnsAndImages(), 400f, 300f)));
		assertEquals(2, imageParts(recognize(1, twoColumnsAndImages(), 400f, 300f)));
	}

	@Test
	void segmentsHoldingTheColumnsAreNoSpacers() {
		PageContent root = recognize(1, twoColumnsAndImages(), 400f, 300f);

		List<SegmentEntry> segments = children(children(children(root, GroupEntry.class).get(0), RunEntry.class).get(0), SegmentEntry.class);
		assertEquals(3, segments.size());
		// The first segment is a spacer, and each of the two columns then gets its own segment.
		assertTrue(segments.get(0).isSpacer());
		assertEquals(1, children(segments.get(1), StyledElement.class).size());
		assertTrue(!segments.get(1).isSpacer() && !segments.get(2).isSpacer());
	}

	@Test
	void childPagesAreWrittenIntoEntriesOfTheirOwn() {
		com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page inner = new com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page(200f, 100f);
		words(inner, "inner page", 10f, 20f);
		Page page = new Page(twoColumnsAndTable(400f, 400f));
		// The child page is added to the wrapped page's children before processing.
		page.getChildren().addItem(new Page(inner));

		PageContent root = recognize(0, page, 400f, 400f);

		List<ShapeEntry> boxes = children(root, ShapeEntry.class);
		assertEquals(5, boxes.size());
		LayoutEntry child = root.getChildren().get_Item(root.getChildren().size() - 1);
		// The child's content sits in the root's last entry. The check is on the exact LayoutEntry
		// class, not a subclass, and that entry holds its own text box.
		assertEquals(LayoutEntry.class, child.getClass());
		ShapeEntry box = children(child, ShapeEntry.class).get(0);
		assertEquals("inner page", text(children(box, StyledElement.class).get(0)).trim());
	}

	@Test
	void onlyFormatsZeroAndOneAreKnown() {
		ConversionOptions options = new ConversionOptions();
		options.setOutputFormat(2);

		// Format 2 is refused in the constructor, before any page is processed.
		assertThrows(TiffImageException.class, () -> new PageAnalyzer(options));
	}
}
