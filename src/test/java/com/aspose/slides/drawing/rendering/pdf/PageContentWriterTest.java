/*
 * Checks the PDF writer end to end. Each test builds a DocumentNode of PageNodes, renders it with
 * the shared write helper and PdfSettings, then loads the bytes with PDFBox. It then inspects the
 * page content stream, the outline, the link annotations or the font resources. The content helper
 * returns the raw operator text, so several tests match exact operator lines or substrings, while
 * the others check structure through PDFBox objects. The fixtures rect, text, png and write come
 * from ForwardingVisitorTest.
 */
package com.aspose.slides.drawing.rendering.pdf;

import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.drawing.graphics.Pen;
import com.aspose.slides.drawing.graphics.SolidBrush;
import com.aspose.slides.drawing.model.objects.Hyperlink;
import com.aspose.slides.drawing.rendering.ImageStreamReader;
import com.aspose.slides.drawing.rendering.system.AnchorNode;
import com.aspose.slides.drawing.rendering.system.DocumentNode;
import com.aspose.slides.drawing.rendering.system.HeadingNode;
import com.aspose.slides.drawing.rendering.system.ImageNode;
import com.aspose.slides.drawing.rendering.system.PageNode;
import com.aspose.slides.drawing.rendering.system.PathNode;
import com.aspose.slides.ms.system.TiffImageException;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.Rectangle;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.io.MemoryStream;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageXYZDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;

import static com.aspose.slides.drawing.rendering.pdf.ForwardingVisitorTest.png;
import static com.aspose.slides.drawing.rendering.pdf.ForwardingVisitorTest.rect;
import static com.aspose.slides.drawing.rendering.pdf.ForwardingVisitorTest.text;
import static com.aspose.slides.drawing.rendering.pdf.ForwardingVisitorTest.write;
import static org.junit.jupiter.api.Assertions.*;

class PageContentWriterTest {

	/**
	 * Adds the pages in argument order, so page indexes in the written PDF follow the order given;
	 * with no arguments the document has no pages.
	 */
	static DocumentNode document(PageNode... pages) {
		DocumentNode document = new DocumentNode();
		for (PageNode page : pages) {
			document.add(page);
		}
		return document;
	}

	/**
	 * Returns the contents stream of the zero-based page as text; ISO-8859-1 maps every byte to
	 * one char, so operators can be matched line by line and binary operands don't break the
	 * decoding.
	 */
	static String content(byte[] pdf, int page) throws Exception {
		try (PDDocument document = Loader.loadPDF(pdf)) {
			return new String(document.getPage(page).getContents().readAllBytes(), StandardCharsets.ISO_8859_1);
		}
	}

	@Test
	void paintOperatorFollowsFillStrokeClosureAndFillMode() throws Exception {
		// A rectangle with both a brush and a pen, in the default fill mode, is expected to paint
		// with b*, which closes the path, fills it with the even-odd rule and strokes it.
		SolidBrush brush = new SolidBrush(new ObjectKey(0xFF000000));
		Pen pen = new Pen(new ObjectKey(0xFF000000), 1f);
		PageNode page = new PageNode(new SizeF(100f, 100f));
		page.add(rect(0f, 0f, 10f, 10f, brush, pen));
		PathNode nonzero = rect(0f, 0f, 10f, 10f, brush, null);
		// Fill mode 1 with no pen is expected to give the nonzero fill operator f.
		nonzero.setFillMode(1);
		page.add(nonzero);
		PathNode open = rect(0f, 0f, 10f, 10f, null, pen);
		// Opening the only figure of a stroke-only path should give S, a stroke without closing,
		// rather than s.
		open.getFigures().get_Item(0).setClosed(false);
		page.add(open);
		String[] lines = content(write(document(page), new PdfSettings()), 0).split("\n");
		java.util.List<String> paints = new java.util.ArrayList<String>();
		for (String line : lines) {
			// Keeps only lines that are exactly one of the path-painting operators, so operands
			// and other operators such as rg are ignored; the list ends up with one entry per
			// path, in page order.
			if (line.matches("b\\*|B|f\\*?|s|S")) {
				paints.add(line);
			}
		}
		assertEquals(java.util.List.of("b*", "f", "S"), paints);
	}

	@Test
	void translucentPaintEndsWithItsNode() throws Exception {
		PageNode page = new PageNode(new SizeF(100f, 100f));
		// Alpha 0x80 makes this fill translucent, so its colour and graphics state are set inside
		// a q/Q pair.
		page.add(rect(0f, 0f, 10f, 10f, new SolidBrush(new ObjectKey(0x80FF0000)), null));
		page.add(rect(0f, 0f, 10f, 10f, new SolidBrush(new ObjectKey(0xFF0000FF)), null));
		String content = content(write(document(page), new PdfSettings()), 0);
		// The translucent fill's q, its colour and its /GS1 state must all come before the Q that
		// closes them and the opaque blue colour that follows, so the saved state ends with its
		// own node and doesn't carry into the next one.
		assertTrue(content.indexOf("q\n1 0 0 rg\n/GS1 gs") < content.indexOf("Q\n0 0 1 rg"), content);
	}

	@Test
	void invalidPenEndsTheWalkUnlessTheCallbackHandlesIt() throws Exception {
		PageNode page = new PageNode(new SizeF(100f, 100f));
		// A negative pen width fails validation and is passed to the warning callback.
		page.add(rect(0f, 0f, 10f, 10f, null, new Pen(new ObjectKey(0xFF000000), -1f)));
		page.add(text("After", 10f, 50f));
		PdfSettings settings = new PdfSettings();
		RuntimeException[] seen = new RuntimeException[1];
		// Returning false from the callback stops the walk, so the text added after the bad path
		// is never written.
		settings.setWarningCallback(warning -> {
			seen[0] = warning;
			return false;
		});
		assertFalse(content(write(document(page), settings), 0).contains("(After) Tj"));
		assertInstanceOf(ImageStreamReader.class, seen[0]);

		// Returning true lets rendering go on, so the following text appears.
		settings.setWarningCallback(warning -> true);
		assertTrue(content(write(document(page), settings), 0).contains("(After) Tj"));
		// Without a callback a failed validation lets the path through.
		assertTrue(content(write(document(page), new PdfSettings()), 0).contains("(After) Tj"));
	}

	@Test
	void headingsBelowTheMaximumLevelAndAnchorsBecomeNestedOutlineEntries() throws Exception {
		PageNode first = new PageNode(new SizeF(100f, 100f));
		first.add(new HeadingNode("Chapter", 0, new PointF(0f, 0f)));
		first.add(new HeadingNode("Section", 1, new PointF(0f, 20f)));
		// Level 3 is deeper than the outline keeps, so this heading gets no outline entry at all.
		first.add(new HeadingNode("Too deep", 3, new PointF(0f, 40f)));
		// An anchor marked as excluded gets no outline entry, though it stays on the page.
		AnchorNode hidden = new AnchorNode("hidden", new PointF(0f, 60f));
		hidden.setExcludedFromOutline(true);
		first.add(hidden);
		PageNode second = new PageNode(new SizeF(100f, 100f));
		second.add(new AnchorNode("target", new PointF(10f, 30f)));
		PathNode link = rect(0f, 0f, 10f, 10f, null, null);
		// A named link that targets the anchor on the second page.
		link.setHyperlink(new Hyperlink(new Rectangle(0, 0, 10, 10), "target"));
		second.add(link);
		PathNode pageLink = rect(0f, 0f, 10f, 10f, null, null);
		// An integer target links to a page by zero-based index, here the first page.
		pageLink.setHyperlink(new Hyperlink(new Rectangle(0, 0, 10, 10), 0));
		second.add(pageLink);
		try (PDDocument pdf = Loader.loadPDF(write(document(first, second), new PdfSettings()))) {
			PDOutlineItem chapter = pdf.getDocumentCatalog().getDocumentOutline().getFirstChild();
			assertEquals("Chapter", chapter.getTitle());
			assertEquals("Section", chapter.getFirstChild().getTitle());
			// Anchors are listed at level 1, under the last entry of a lower level.
			assertEquals("target", chapter.getFirstChild().getNextSibling().getTitle());
			assertNull(chapter.getFirstChild().getNextSibling().getNextSibling());
			assertNull(chapter.getNextSibling());
			// Annotations follow the order in which the linked paths were added, so index 0 is the
			// named link and index 1 is the page link.
			PDAnnotationLink named = (PDAnnotationLink) pdf.getPage(1).getAnnotations().get(0);
			PDPageXYZDestination place = (PDPageXYZDestination) ((PDActionGoTo) named.getAction()).getDestination();
			assertEquals(1, pdf.getPages().indexOf(place.getPage()));
			// PDF y runs upward, so the anchor at y 30 on a page 100 high lands at 100 - 30 = 70.
			assertEquals(70, place.getTop());
			PDAnnotationLink toPage = (PDAnnotationLink) pdf.getPage(1).getAnnotations().get(1);
			PDPageXYZDestination top = (PDPageXYZDestination) ((PDActionGoTo) toPage.getAction()).getDestination();
			assertEquals(0, pdf.getPages().indexOf(top.getPage()));
			// A page link points at the top edge of its page, which is the page height of 100.
			assertEquals(100, top.getTop());
		}
	}

	@Test
	void equalImagesShareOneXObjectAndUnknownResourceTypesThrow() throws Exception {
		PageNode page = new PageNode(new SizeF(100f, 100f));
		page.add(new ImageNode(png(), new RectangleF(0f, 0f, 10f, 10f)));
		page.add(new ImageNode(png(), new RectangleF(20f, 0f, 10f, 10f)));
		String content = content(write(document(page), new PdfSettings()), 0);
		// Splitting on the draw operator and subtracting one counts how often it is used: both
		// images draw the same /X1, and no second XObject name is created.
		assertEquals(2, content.split("/X1 Do").length - 1);
		assertFalse(content.contains("/X2"));

		// A fresh render target provides a shared resource collection with nothing registered yet.
		ResourceCollection resources = new RenderTarget(new MemoryStream(), new PdfSettings()).getContext()
				.getSharedResources();
		// A fresh collection counts no resources of type 4, while asking for type 5 throws.
		assertEquals(0, resources.getResourceCount(4));
		assertThrows(TiffImageException.class, () -> resources.getResourceCount(5));
	}

	@Test
	void fontsReadFromFontFilesAreEmbedded() throws Exception {
		java.nio.file.Path file = java.nio.file.Path.of("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf");
		// The test is skipped rather than failed where that font file isn't installed.
		org.junit.jupiter.api.Assumptions.assumeTrue(java.nio.file.Files.exists(file));
		com.aspose.slides.drawing.fonts.FontFace face = new com.aspose.slides.drawing.fonts.FontLoader()
				.load(new MemoryStream(java.nio.file.Files.readAllBytes(file)), "");
		PageNode page = new PageNode(new SizeF(200f, 100f));
		page.add(new com.aspose.slides.drawing.rendering.system.TextNode("Embedded",
				new com.aspose.slides.drawing.graphics.Font(12f, 0, face), new PointF(10f, 50f),
				new SolidBrush(new ObjectKey(0xFF000000))));
		try (PDDocument pdf = Loader.loadPDF(write(document(page), new PdfSettings()))) {
			// Takes the first font name listed in the page resources; the page holds only the one
			// text node.
			org.apache.pdfbox.pdmodel.font.PDFont font = pdf.getPage(0).getResources()
					.getFont(pdf.getPage(0).getResources().getFontNames().iterator().next());
			assertInstanceOf(org.apache.pdfbox.pdmodel.font.PDTrueTypeFont.class, font);
			assertTrue(font.isEmbedded());
			// PDFBox must also be able to extract the word from the page.
			assertTrue(new org.apache.pdfbox.text.PDFTextStripper().getText(pdf).contains("Embedded"));
		}
	}
}
