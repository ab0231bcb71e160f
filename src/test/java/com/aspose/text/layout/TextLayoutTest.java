/*
 * Builds pages of positioned TextShape runs, images and paths, runs TextLayout.buildLayout over
 * them and checks how the runs are grouped into rows, justified lines and parts, and the text each
 * produces. Lower-level pieces are also tested on their own: JustifiedTextLine.justify turning
 * gaps into spaces, tabs or separate parts, CellGroup reading alignment from line edges, and the
 * debug XML and frame drawing. Several results depend on modes held in the singleton
 * LayoutOptions, which is why every test resets them afterwards.
 */
package com.aspose.text.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.pageconvert.LayoutOptions;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.drawing.fonts.FontFactory;
import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.drawing.graphics.Pen;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.t;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TextLayoutTest {

	/**
	 * Shared by all tests and never reset, so every run made here gets a distinct id string.
	 */
	private static int ids;

	private static TextShape run(String text, float x, float y) {
		Font font = FontFactory.getInstance().createFont("Serif", 10f, 0);
		// Serif at size 10 with style 0; the size passed in is what font.if__3 returns for the
		// text.
		TextShape run = new TextShape(font, ObjectKey.DEFAULT, ObjectKey.DEFAULT, new PointF(x, y), text, font.if__3(text), 0);
		run.int__3(String.valueOf(++ids));
		return run;
	}

	private static TextPiece piece(String text, float x, float y) {
		return new TextPiece(run(text, x, y));
	}

	private static Page page() {
		Page page = new Page(200f, 300f);
		// Hello and world share the baseline y=100 and Second sits 20 lower; the image in the t
		// layer covers y 90 to 100.
		page.do__4(run("Hello", 10f, 100f));
		page.do__4(run("world", 42f, 100f));
		page.do__4(run("Second", 10f, 120f));
		t layer = new t();
		layer.do__4(new ImageElement(new PointF(100f, 90f), new SizeF(20f, 10f), new byte[0]));
		page.do__4(layer);
		return page;
	}

	private static TextLayout layout(Page page, int alignment) {
		// refresh and updateCentroid are evaluated in argument order before addAllFrom copies the
		// renderer's parts into the new layout.
		TextLayout.LayoutRenderer renderer = TextLayout.buildLayout(page, page.for__2());
		TextLayout layout = new TextLayout(page, alignment, renderer.getLayout().refresh(), renderer.getLayout().updateCentroid(), true);
		layout.addAllFrom(renderer.getLayout());
		return layout;
	}

	private static String texts(ArrayList parts) {
		StringBuilder text = new StringBuilder();
		for (Object part : parts) {
			// Each part shows as bracketed text, or as [image] for anything that is not a
			// TextLine.
			text.append('[').append(part instanceof TextLine ? ((TextLine) part).getSourceText() : "image").append(']');
		}
		return text.toString();
	}

	private static JustifiedTextLine lineWithGaps() {
		// The gap after Hello is small next to the wide one from big at x=40 to gap at x=100,
		// which the justify tests rely on.
		JustifiedTextLine line = new JustifiedTextLine(piece("Hello", 10f, 100f));
		line.addItem2(piece("big", 40f, 100f));
		line.addItem2(piece("gap", 100f, 100f));
		return line;
	}

	private static CellGroup paragraph(String[] lines, float[] lefts) {
		CellGroup group = new CellGroup();
		for (int i = 0; i < lines.length; i++) {
			// Lines step down 12 units from y=100, each at its given left edge.
			group.addItem2(piece(lines[i], lefts[i], 100f + 12f * i));
		}
		return group;
	}

	private static float width(String text) {
		return piece(text, 0f, 0f).getBounds().getWidth();
	}

	@AfterEach
	void resetOptions() {
		// LayoutOptions is a shared singleton; without restoring the modes to 0, a test that sets
		// one would change the results of later tests.
		LayoutOptions.getInstance().getSettings().setMode(0);
		LayoutOptions.getInstance().getJustification().setWordSpacingMode(0);
		LayoutOptions.getInstance().getJustification().setIndentMode(0);
	}

	@Test
	void pageGivesLayoutOfRowsWithTheirText() {
		TextLayout layout = layout(page(), 0);

		// Hello and world on one baseline are joined into one line of text, and the image adds no
		// text.
		assertEquals("Helloworld\nSecond\n", layout.toText());
		assertEquals(2, layout.getRowCount());
		// updateAverageSize reports 3 for row 0, and its third line is the image that overlaps the
		// row.
		assertEquals(3, layout.getRow(0).updateAverageSize());
		assertTrue(layout.getRow(0).getLine(2) instanceof ImagePart);
	}

	@Test
	void justifiedLinesGroupPiecesOfOneLine() {
		TextLayout layout = layout(page(), 1);

		assertEquals(2, layout.getRowCount());
		assertTrue(layout.getRow(0).getLine(0) instanceof JustifiedTextLine);
		assertTrue(layout.getRow(1).getLine(0) instanceof TextPiece);
		// With alignment 1 the first row becomes one JustifiedTextLine, and toText puts an extra
		// blank line after it.
		assertEquals("Helloworld\n\nSecond\n", layout.toText());
	}

	@Test
	void repeatedTextDrawnTwiceIsKeptOnce() {
		Page page = new Page(200f, 300f);
		page.do__4(run("Bold", 10f, 100f));
		// The second copy is only 0.3 to the right on the same baseline, so the layout keeps one
		// Bold.
		page.do__4(run("Bold", 10.3f, 100f));
		page.do__4(run("Other", 10f, 130f));

		assertEquals("Bold\nOther\n", layout(page, 0).toText());
	}

	@Test
	void textDrawnTwiceAsFakeBoldGivesOneJustifiedRow() {
		Page page = new Page(200f, 300f);
		page.do__4(run("Bold", 10f, 100f));
		// The same case with an offset of 0.4 and alignment 1 gives one row holding one part.
		page.do__4(run("Bold", 10.4f, 100f));

		TextLayout layout = layout(page, 1);

		assertEquals(1, layout.getRowCount());
		assertEquals(1, layout.getRow(0).updateAverageSize());
		assertEquals("Bold", layout.getRow(0).getLine(0).toText());
	}

	@Test
	void thinPathUnderTextBecomesItsUnderline() {
		Page page = new Page(200f, 300f);
		page.do__4(run("Under", 10f, 100f));
		// The rule spans exactly the measured width of Under.
		PathShape rule = PathShape.do__16(new PointF(10f, 199f), new PointF(10f + width("Under"), 199f));
		rule.do__8(new Pen(ObjectKey.DEFAULT));
		page.do__4(rule);

		TextLayout layout = layout(page, 0);

		TextPiece under = (TextPiece) layout.getRow(0).getLine(0);
		// The piece's font value from const_, masked with 12, must come out as 4, and afterwards
		// do__7 on the rule returns null.
		assertEquals(4, under.getFont().const_() & 12);
		assertEquals(null, rule.do__7());
	}

	@Test
	void textMostlyCoveredByALaterImageIsFlagged() {
		// Mode 1 turns on the covering check; resetOptions sets it back.
		LayoutOptions.getInstance().getSettings().setMode(1);
		Page page = new Page(200f, 300f);
		page.do__4(run("Hidden", 10f, 100f));
		page.do__4(run("Shown", 10f, 150f));
		// The image spans x 5 to 85 and y 80 to 120, over Hidden at baseline 100 but clear of
		// Shown at 150, and is drawn after both.
		ImageElement cover = new ImageElement(new PointF(5f, 80f), new SizeF(80f, 40f), new byte[0]);
		cover.int__3("99");
		page.do__4(cover);

		TextLayout layout = layout(page, 0);

		assertTrue(((TextPiece) layout.getRow(0).getLine(0)).isFlagged());
		assertTrue(!((TextPiece) layout.getRow(1).getLine(0)).isFlagged());
	}

	@Test
	void lineBoundsGrowToTheMeasuredText() {
		Font font = FontFactory.getInstance().createFont("Serif", 10f, 0);
		// The 1 by 1 size given to the shape is far too small; the TextLine's bounds must grow to
		// the width the font measures.
		TextPiece small = new TextPiece(new TextShape(font, ObjectKey.DEFAULT, ObjectKey.DEFAULT, new PointF(0f, 20f), "Wide text", new SizeF(1f, 1f), 0));

		assertEquals(font.if__3("Wide text").getWidth(), new TextLine(small, 0).getBounds().getWidth(), 0.001f);
	}

	@Test
	void lineGapsBecomeSpacesOrATab() {
		// Mode 0 fills the gaps with spaces, one after Hello and a long run for the wide gap; mode
		// 1 writes a single tab there instead.
		assertEquals("[Hello big              gap]", texts(lineWithGaps().justify(0, 10f, -1)));
		assertEquals("[Hello big\tgap]", texts(lineWithGaps().justify(1, 10f, -1)));
	}

	@Test
	void wordSpacingModeSplitsAtTheWideGap() {
		LayoutOptions.getInstance().getJustification().setWordSpacingMode(1);

		// With word spacing mode 1 the line splits at the wide gap, the second part starting with
		// a space and ending in a carriage return.
		assertEquals("[Hello big][ gap\r]", texts(lineWithGaps().justify(0, 10f, -1)));
	}

	@Test
	void indentModeKeepsEachGapAsItsOwnPart() {
		LayoutOptions.getInstance().getJustification().setIndentMode(1);

		// Indent mode 1 gives each gap its own part between the words.
		assertEquals("[Hello][ ][big][ ][gap]", texts(lineWithGaps().justify(0, 10f, -1)));
	}

	@Test
	void paragraphAlignmentAndLineSpacing() {
		String[] lines = { "Alpha beta", "gamma delta epsilon", "zeta" };
		CellGroup left = paragraph(lines, new float[] { 10f, 10f, 10f });
		// Equal left edges give 0, and the origin value equals the 12-unit line step.
		assertEquals(0, left.updateDensity());
		assertEquals(12f, left.updateOrigin(), 0.001f);

		float[] rights = new float[3];
		float[] centres = new float[3];
		for (int i = 0; i < 3; i++) {
			// Right edges all at 100 give 2, and centres all at 100 give 1.
			rights[i] = 100f - width(lines[i]);
			centres[i] = 100f - width(lines[i]) / 2f;
		}
		assertEquals(2, paragraph(lines, rights).updateDensity());
		assertEquals(1, paragraph(lines, centres).updateDensity());

		CellGroup justified = paragraph(new String[] { "Alpha beta gamma", "delta epsilon zeta", "eta" }, new float[] { 10f, 10f, 10f });
		// The same left edge with two long lines and a short last line gives 3.
		assertEquals(3, justified.updateDensity());
	}

	@Test
	void debugOutputWritesTheTreeAndDrawsFrames() {
		TextLayout layout = layout(page(), 1);
		PrintStream saved = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// System.err is captured here and restored in finally, so a failing call does not leave
		// the stream redirected for other tests.
		System.setErr(new PrintStream(log, true));
		try {
			layout.writeXml();
			layout.writeEndTag();
		} finally {
			System.setErr(saved);
		}
		// Line separators are removed so the comparison does not depend on the platform.
		String xml = log.toString().replace(System.lineSeparator(), "");
		assertEquals("<GR><TextPiece text=\"Hello\">/TextPiece<TextPiece text=\"world\">/TextPiece<ImagePart/>"
				+ "<TextPiece text=\"Second\">/TextPiece<TextLine text=\"Helloworld\"></TextLine></GR>", xml);

		CellGroup group = new CellGroup();
		group.addItem2(piece("Alpha", 10f, 100f));
		Page drawing = new Page(200f, 300f);
		// Rendering a CellGroup onto a page draws PathShape frames plus one TextShape whose text
		// is the group's instanceId.
		group.render(drawing);
		int frames = 0;
		String label = null;
		for (int i = 0; i < drawing.else_(); i++) {
			if (drawing.do__6(i) instanceof PathShape) {
				frames++;
			} else {
				label = ((TextShape) drawing.do__6(i)).else_();
			}
		}
		assertEquals(String.valueOf(group.instanceId), label);
		assertTrue(frames >= 2);
	}

	@Test
	void stateBoundsCoverTransformedTextRunsFromTheirAscent() {
		Page page = new Page(200f, 300f);
		ShapeGroup group = new ShapeGroup();
		TextShape moved = run("Hi", 10f, 100f);
		// The matrix moves the run 50 to the right, so its left edge 10 becomes 60.
		moved.setTransform(new Matrix(1, 0, 0, 1, 50, 0));
		group.add(moved);
		page.do__4(group);

		RectangleF bounds = TextLayout.buildLayout(page, page.for__2()).getState().getBounds();
		assertEquals(60f, bounds.getLeft(), 0.001f);
		// The top is the baseline 100 minus char_ of do__2, and the right edge adds the width from
		// long_ to 60.
		assertEquals(100f - moved.do__2().char_(), bounds.getTop(), 0.001f);
		assertEquals(60f + moved.long_().getWidth(), bounds.getRight(), 0.001f);
	}

	@Test
	void imageAfterTextEndsTheRun() {
		JustifiedTextLine line = new JustifiedTextLine(piece("Hello", 10f, 100f));
		// The image after the text ends the run: Hello gets a tab, note stays a separate part and
		// the image is its own part.
		line.addLeadingPart(piece("note", 50f, 100f));
		line.addItem2(new ImagePart(new ImageElement(new PointF(100f, 90f), new SizeF(20f, 10f), new byte[0])));

		assertEquals("[Hello\t][note][image]", texts(line.justify(1, 10f, -1)));
	}
}
