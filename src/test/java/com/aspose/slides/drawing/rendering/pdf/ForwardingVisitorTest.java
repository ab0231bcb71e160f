/*
 * Builds render trees of pages holding paths, text, images, groups, headings and links, writes
 * them to PDF through ForwardingVisitor, and reads the bytes back with Apache PDFBox to check what
 * landed on each page. Normal mode is checked for text, link annotations, the outline, image
 * resources and metafile pictures. In simplified mode, set through PdfSettings, a shape must
 * become a raster image inside a tiling pattern and a metafile must become an image XObject. The
 * helpers build rectangles, a small PNG and a WMF in memory.
 */
package com.aspose.slides.drawing.rendering.pdf;

import com.aspose.slides.drawing.fonts.FontFactory;
import com.aspose.slides.drawing.graphics.ImageBrush;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.drawing.graphics.Pen;
import com.aspose.slides.drawing.graphics.SolidBrush;
import com.aspose.slides.drawing.model.objects.Hyperlink;
import com.aspose.slides.drawing.rendering.system.AnchorNode;
import com.aspose.slides.drawing.rendering.system.DocumentNode;
import com.aspose.slides.drawing.rendering.system.GroupNode;
import com.aspose.slides.drawing.rendering.system.HeadingNode;
import com.aspose.slides.drawing.rendering.system.ImageNode;
import com.aspose.slides.drawing.rendering.system.PageNode;
import com.aspose.slides.drawing.rendering.system.PathFigure;
import com.aspose.slides.drawing.rendering.system.PathLine;
import com.aspose.slides.drawing.rendering.system.PathNode;
import com.aspose.slides.drawing.rendering.system.TextNode;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.Rectangle;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.io.MemoryStream;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.graphics.pattern.PDTilingPattern;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import static org.junit.jupiter.api.Assertions.*;

class ForwardingVisitorTest {

	/**
	 * Starts the figure at the top-left corner and adds one PathLine through the other three
	 * corners; closing the figure supplies the fourth edge. Either the brush or the pen may be
	 * null.
	 */
	static PathNode rect(float x, float y, float w, float h, SolidBrush brush, Pen pen) {
		PathNode path = new PathNode(brush, pen);
		PathFigure figure = new PathFigure(new PointF(x, y));
		figure.addLine(new PathLine(new PointF(x + w, y), new PointF(x + w, y + h), new PointF(x, y + h)));
		figure.setClosed(true);
		path.addFigure(figure);
		return path;
	}

	static byte[] png() throws Exception {
		// A 4 by 3 black RGB image with one red pixel, encoded as PNG.
		BufferedImage image = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
		image.setRGB(1, 1, 0xFF0000);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	static TextNode text(String s, float x, float y) {
		return new TextNode(s, FontFactory.getInstance().createFont("SansSerif", 12f, 0), new PointF(x, y),
				new SolidBrush(new ObjectKey(0xFF000000)));
	}

	static byte[] write(DocumentNode document, PdfSettings settings) {
		MemoryStream stream = new MemoryStream();
		ForwardingVisitor visitor = new ForwardingVisitor(stream, settings);
		// flush runs after the whole tree has been visited and before the bytes are taken from the
		// stream.
		visitor.accept(document);
		visitor.flush();
		return stream.toArray();
	}

	@Test
	void writesPagesTextLinkAndOutline() throws Exception {
		PageNode first = new PageNode(new SizeF(300f, 200f));
		first.add(new HeadingNode("Intro", 0, new PointF(10f, 10f)));
		first.add(text("Hello PDF", 20f, 40f));
		first.add(rect(20f, 60f, 50f, 30f, new SolidBrush(new ObjectKey(0xFF3366CC)), null));
		first.add(rect(90f, 60f, 50f, 30f, null, new Pen(new ObjectKey(0xFFCC0000), 2f)));
		first.add(new ImageNode(png(), new RectangleF(160f, 60f, 40f, 30f)));
		GroupNode group = new GroupNode();
		// The group clips to a 100 by 50 area and shifts its content by 5, 5, and its filled
		// rectangle reaches past the clip.
		group.setClip(rect(0f, 100f, 100f, 50f, null, null));
		group.setTransform(new Matrix(1f, 0f, 0f, 1f, 5f, 5f));
		group.add(rect(10f, 110f, 200f, 80f, new SolidBrush(new ObjectKey(0x8000FF00)), null));
		first.add(group);
		PathNode link = rect(200f, 150f, 60f, 20f, new SolidBrush(new ObjectKey(0xFF0000FF)), null);
		link.setHyperlink(new Hyperlink(new Rectangle(200, 150, 60, 20), "https://example.org/"));
		first.add(link);
		PageNode second = new PageNode(new SizeF(300f, 200f));
		second.add(text("Second page", 20f, 40f));
		DocumentNode document = new DocumentNode();
		document.add(first);
		document.add(second);

		try (PDDocument pdf = Loader.loadPDF(write(document, new PdfSettings()))) {
			assertEquals(2, pdf.getNumberOfPages());
			PDFTextStripper stripper = new PDFTextStripper();
			stripper.setStartPage(1);
			stripper.setEndPage(1);
			assertTrue(stripper.getText(pdf).contains("Hello PDF"));
			stripper.setStartPage(2);
			stripper.setEndPage(2);
			assertTrue(stripper.getText(pdf).contains("Second page"));
			PDPage page = pdf.getPage(0);
			PDAnnotationLink annotation = (PDAnnotationLink) page.getAnnotations().get(0);
			assertEquals("https://example.org/", ((PDActionURI) annotation.getAction()).getURI());
			// The link's top-left is 150 below the top of a 200-high page.
			assertEquals(30f, annotation.getRectangle().getLowerLeftY(), 0.01f);
			PDOutlineItem heading = pdf.getDocumentCatalog().getDocumentOutline().getFirstChild();
			assertEquals("Intro", heading.getTitle());
			// Exactly one XObject on the first page means only the image node became one; the
			// group, the clip and the paths add none.
			assertEquals(1, page.getResources().getXObjectNames().spliterator().estimateSize());
		}
	}

	@Test
	void simplifiedModeDrawsAShapeAsAPicture() throws Exception {
		PageNode page = new PageNode(new SizeF(200f, 100f));
		page.add(rect(20f, 20f, 60f, 30f, new SolidBrush(new ObjectKey(0xFF3366CC)), null));

		BufferedImage image = patternImage(page);
		// 60 by 30 points are 80 by 40 pixels at 96 dpi.
		assertEquals(80, image.getWidth());
		assertEquals(40, image.getHeight());
		// The centre pixel carries the fill colour, with its red and blue channels within 8 of the
		// brush's.
		int rgb = image.getRGB(40, 20) & 0xFFFFFF;
		assertEquals(0x33, rgb >> 16, 8);
		assertEquals(0xCC, rgb & 0xFF, 8);
	}

	static PDDocument simplified(PageNode page) throws Exception {
		DocumentNode document = new DocumentNode();
		document.add(page);
		PdfSettings settings = new PdfSettings();
		settings.setSimplified(true);
		return Loader.loadPDF(write(document, settings));
	}

	/**
	 * Simplified mode puts the picture inside a tiling pattern, so the first pattern's first
	 * XObject is taken as the shape's picture.
	 */
	static BufferedImage patternImage(PageNode page) throws Exception {
		try (PDDocument pdf = simplified(page)) {
			PDResources resources = pdf.getPage(0).getResources();
			PDTilingPattern pattern = (PDTilingPattern) resources.getPattern(resources.getPatternNames().iterator().next());
			return ((PDImageXObject) pattern.getResources()
					.getXObject(pattern.getResources().getXObjectNames().iterator().next())).getImage();
		}
	}

	@Test
	void simplifiedModeFillsAPictureShapeWithItsImageWithAndWithoutTransform() throws Exception {
		BufferedImage quarters = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 64; i++) {
			// The colour index i % 8 / 4 + i / 32 * 2 picks red, green, blue and white for the
			// top-left, top-right, bottom-left and bottom-right 4 by 4 quarters. For example, i =
			// 37 is x 5, y 4, which gives index 1 + 2 = 3, white.
			quarters.setRGB(i % 8, i / 8, new int[] { 0xFF0000, 0x00FF00, 0x0000FF, 0xFFFFFF }[i % 8 / 4 + i / 32 * 2]);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(quarters, "png", out);
		PathNode plain = rect(20f, 20f, 80f, 40f, null, null);
		ImageBrush brush = new ImageBrush(out.toByteArray());
		// Scaling by 10 and 5 stretches the 8 by 8 image over the 80 by 40 shape, and the
		// translation puts it at the shape's corner, 20, 20 on the page.
		brush.setTransform(new Matrix(10f, 0f, 0f, 5f, 20f, 20f));
		plain.setBrush(brush);
		PathNode placed = rect(0f, 0f, 80f, 40f, null, null);
		// The second shape is drawn at the origin and moved by its own transform, so its brush
		// needs no translation, and both shapes must give the same picture.
		placed.setTransform(new Matrix(1f, 0f, 0f, 1f, 20f, 20f));
		brush = new ImageBrush(out.toByteArray());
		brush.setTransform(new Matrix(10f, 0f, 0f, 5f, 0f, 0f));
		placed.setBrush(brush);

		for (PathNode shape : new PathNode[] { plain, placed }) {
			PageNode page = new PageNode(new SizeF(200f, 100f));
			page.add(shape);
			BufferedImage image = patternImage(page);
			// 80 by 40 points are 107 by 53 pixels at 96 dpi, each quarter of the image in its corner.
			assertEquals(107, image.getWidth());
			assertEquals(53, image.getHeight());
			assertEquals(0xFF, image.getRGB(0, 0) >>> 24);
			assertEquals(0xFF, image.getRGB(104, 50) >>> 24);
			// Each sample point lies well inside one quarter of the 107 by 53 picture.
			int[][] expected = { { 26, 13, 0xFF0000 }, { 80, 13, 0x00FF00 }, { 26, 40, 0x0000FF }, { 80, 40, 0xFFFFFF } };
			for (int[] e : expected) {
				assertEquals(e[2], image.getRGB(e[0], e[1]) & 0xFFFFFF);
			}
		}
	}

	/** A placeable WMF, 100 by 50 units at 96 to the inch, its left half a red rectangle. */
	static byte[] wmf() {
		// 22 bytes of placeable header followed by 40 record words of 2 bytes each make the 102
		// bytes allocated.
		ByteBuffer wmf = ByteBuffer.allocate(102).order(ByteOrder.LITTLE_ENDIAN);
		wmf.putInt(0x9AC6CDD7).putShort((short) 0).putLong(0x0032006400000000L).putShort((short) 96).putInt(0).putShort((short) 0);
		short[] words = { 1, 9, 0x300, 40, 0, 1, 7, 0, 0, 5, 0, 0x20B, 0, 0, 5, 0, 0x20C, 50, 100, 7, 0, 0x2FC, 0, 0xFF, 0, 0,
				4, 0, 0x12D, 0, 7, 0, 0x41B, 50, 50, 0, 0, 3, 0, 0 };
		for (short word : words) {
			wmf.putShort(word);
		}
		return wmf.array();
	}

	@Test
	void simplifiedModeDrawsAMetafileAsAScaledPicture() throws Exception {
		PageNode page = new PageNode(new SizeF(200f, 100f));
		GroupNode group = new GroupNode();
		group.setTransform(new Matrix(1f, 0f, 0f, 1f, 10f, 10f));
		// The group's shift of 10, 10 places the image from 20, 20 to 95, 57.5 on the page, and
		// its red left half ends at 20 + 37.5 = 57.5.
		group.add(new ImageNode(wmf(), new RectangleF(10f, 10f, 75f, 37.5f)));
		page.add(group);

		try (PDDocument pdf = simplified(page)) {
			PDResources resources = pdf.getPage(0).getResources();
			PDImageXObject image = (PDImageXObject) resources.getXObject(resources.getXObjectNames().iterator().next());
			// The image XObject keeps the metafile's own 100 by 50 size, not the 75 by 37.5 box it
			// is drawn into.
			assertEquals(100, image.getWidth());
			assertEquals(50, image.getHeight());
			// At scale 1 a rendered pixel is one point, so 52, 52 falls in the red half, 80, 35
			// falls in the right half and 10, 10 lies outside the picture.
			BufferedImage shown = new PDFRenderer(pdf).renderImage(0, 1f);
			assertEquals(0xFF0000, shown.getRGB(52, 52) & 0xFFFFFF);
			assertEquals(0xFFFFFF, shown.getRGB(80, 35) & 0xFFFFFF);
			assertEquals(0xFFFFFF, shown.getRGB(10, 10) & 0xFFFFFF);
		}
	}

	@Test
	void normalModeWritesAWmfAndAnEmfAsPictures() throws Exception {
		// An EMF 100 by 50 pixels, 26.46 by 13.23 mm, all of it a blue rectangle.
		ByteBuffer emf = ByteBuffer.allocate(168).order(ByteOrder.LITTLE_ENDIAN);
		// 42 ints of 4 bytes each fill the 168 bytes allocated.
		int[] records = { 1, 88, 0, 0, 99, 49, 0, 0, 2646, 1323, 0x464D4520, 0x10000, 168, 5, 2, 0, 0, 0, 96, 96, 25, 25,
				39, 24, 1, 0, 0xFF0000, 0, 37, 12, 1, 43, 24, 0, 0, 100, 50, 14, 20, 0, 0, 20 };
		for (int value : records) {
			emf.putInt(value);
		}
		DocumentNode document = new DocumentNode();
		// Each picture gets its own page, the WMF on the first and the EMF on the second, placed
		// at 20, 20 with size 75 by 37.5.
		for (byte[] picture : new byte[][] { wmf(), emf.array() }) {
			PageNode page = new PageNode(new SizeF(200f, 100f));
			page.add(new ImageNode(picture, new RectangleF(20f, 20f, 75f, 37.5f)));
			document.add(page);
		}

		try (PDDocument pdf = Loader.loadPDF(write(document, new PdfSettings()))) {
			PDFRenderer renderer = new PDFRenderer(pdf);
			// Pixel 40, 40 lies inside the left half of each picture, which is the red part of the
			// WMF. The EMF is blue throughout, and 10, 10 lies outside it.
			assertEquals(0xFF0000, renderer.renderImage(0, 1f).getRGB(40, 40) & 0xFFFFFF);
			BufferedImage shown = renderer.renderImage(1, 1f);
			assertEquals(0x0000FF, shown.getRGB(40, 40) & 0xFFFFFF);
			assertEquals(0xFFFFFF, shown.getRGB(10, 10) & 0xFFFFFF);
		}
	}
}
