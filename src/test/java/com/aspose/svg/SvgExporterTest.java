/*
 * Tests SVG export of pages built from shape groups: filled and stroked paths, text, raster
 * images, gradients and clip paths. page() builds a 400×300 page with two groups, and most tests
 * convert it and check substrings of the SVG text. The body counter is reset first, so the root id
 * is predictable. Images are either embedded as base64 data URIs or handed to an ImageCallback,
 * depending on the export form and on the DocumentContext or SvgOptions given.
 */
package com.aspose.svg;

import com.aspose.slides.drawing.fonts.FontFactory;
import com.aspose.slides.drawing.graphics.LinearGradientBrush;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.drawing.graphics.Pen;
import com.aspose.slides.drawing.graphics.SolidBrush;
import com.aspose.slides.graphics.core.Region;
import com.aspose.slides.ms.system.ArgumentNullException;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.BezierSegment;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathFigure;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.jupiter.api.Assertions.*;

class SvgExporterTest {

	/**
	 * Writes a blank RGB image of the given size as PNG bytes; the clip test later reads the pixel
	 * size back.
	 */
	static byte[] png(int width, int height) throws Exception {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	static Page page() throws Exception {
		Page page = new Page(400f, 300f);
		ShapeGroup group = new ShapeGroup();
		PathShape filled = new PathShape();
		// 0x80FF0000 has alpha 0x80 = 128, so the fill is #FF0000 with opacity 128/255 =
		// 0.5019608.
		filled.setBrush(new SolidBrush(new ObjectKey(0x80FF0000)));
		PathFigure box = new PathFigure();
		// A rectangle at 10,20 sized 30×40 becomes "M 10 20 L 40 20 L 40 60 L 10 60 z".
		box.addRectangle(new RectangleF(10f, 20f, 30f, 40f));
		box.setClosed(true);
		filled.addFigure(box);
		group.add(filled);
		PathShape stroked = new PathShape(new Pen(new ObjectKey(0xFF0000FF), 2f));
		PathFigure curve = new PathFigure();
		curve.addSegment(new BezierSegment(new PointF(0f, 0f), new PointF(10f, 0f), new PointF(20f, 10f),
				new PointF(20f, 20f)));
		stroked.addFigure(curve);
		group.add(stroked);
		// The text "A < B" has to come out escaped as "A &lt; B".
		group.add(new TextShape(FontFactory.getInstance().createFont("Serif", 12f, 1), new ObjectKey(0xFF000000),
				null, new PointF(50f, 60f), "A < B", new SizeF(30f, 12f), 0f));
		page.draw(group);
		ShapeGroup second = new ShapeGroup();
		// The image sits in a second group, so the output shows whether groups after the first are
		// written.
		second.add(new ImageElement(new PointF(100f, 100f), new SizeF(20f, 10f), png(2, 1)));
		page.draw(second);
		return page;
	}

	@Test
	void convertWritesPathsTextAndImagesOfEveryGroup() throws Exception {
		// Resetting the counter makes the root element's id body_1 however many exports ran
		// before.
		SvgExporter.resetBodyCounter();
		String svg = SvgExporter.convert(new Page[] { page() }, false);
		assertTrue(svg.contains("<svg xmlns=\"http://www.w3.org/2000/svg\""));
		assertTrue(svg.contains("id=\"body_1\" width=\"400\" height=\"300\""));
		assertTrue(svg.contains("d=\"M 10 20 L 40 20 L 40 60 L 10 60 z\" stroke=\"none\" fill=\"#FF0000\" fill-rule=\"evenodd\" fill-opacity=\"0.5019608\""), svg);
		assertTrue(svg.contains("d=\"M 0 0 C 10 0 20 10 20 20 \" stroke=\"#0000FF\" stroke-width=\"2\" fill=\"none\""), svg);
		assertTrue(svg.contains("<text x=\"50\" y=\"60\" style=\"fill:#000000;font-family:Serif;font-weight:bold;\" font-size=\"12\">"), svg);
		assertTrue(svg.contains("A &lt; B"));
		// The image of the second group is kept too.
		assertTrue(svg.contains("<image  x=\"100\" y=\"100\" xlink:href=\"data:image/png;base64,"), svg);
	}

	@Test
	void callbackAndOptionsFormsSendImagesAndTheDocumentOut() throws Exception {
		List<String> names = new ArrayList<String>();
		// A one-slot array lets the anonymous callback store the document bytes while the captured
		// variable stays final.
		byte[][] document = new byte[1][];
		ImageCallback callback = new ImageCallback() {
			public String saveRaster(byte[] data, int kind, String name) {
				names.add(name);
				// The returned path becomes the image's xlink:href in the document.
				return "images/" + name;
			}

			public String saveSvg(byte[] data, String extension) {
				assertEquals("svg", extension);
				document[0] = data;
				return null;
			}
		};
		// With a callback, the image goes out as svg_img1.png and the finished document goes to
		// saveSvg with the extension "svg".
		SvgExporter.convertWithCallback(page(), false, callback);
		assertEquals(List.of("svg_img1.png"), names);
		assertTrue(new String(document[0], StandardCharsets.UTF_8).contains("xlink:href=\"images/svg_img1.png\""));

		// The two true flags turn on the viewBox and the vertical flip.
		SvgExporter.convertWithOptions(new Page[] { page() }, new DocumentContext(callback, true, true));
		String svg = new String(document[0], StandardCharsets.UTF_8);
		assertTrue(svg.contains("preserveAspectRatio=\"xMinYMin meet\" viewBox=\"0 0 400 300\""));
		// Flipping mirrors shapes about the page height.
		assertTrue(svg.contains("transform=\"matrix(1 0 0 -1 0 300)\""), svg);
		// Exporting with a null callback throws ArgumentNullException.
		assertThrows(ArgumentNullException.class, () -> SvgExporter.convertWithCallback(new Page(1f, 1f), false, null));
	}

	@Test
	void aFigureAfterABareSegmentIsWritten() {
		Page page = new Page(400f, 300f);
		ShapeGroup group = new ShapeGroup();
		PathShape shape = new PathShape();
		// A shape holding a bare polyline and then a figure must write both as one path: "M 1 2 L
		// 3 4" and then "M 5 6 L 7 8".
		shape.do__4(new com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Polyline(new float[] { 1f, 2f, 3f, 4f }));
		PathFigure figure = new PathFigure();
		figure.addLines(new PointF[] { new PointF(5f, 6f), new PointF(7f, 8f) });
		shape.addFigure(figure);
		group.add(shape);
		page.draw(group);
		assertTrue(SvgExporter.convert(new Page[] { page }, false).contains("d=\"M 1 2 L 3 4 M 5 6 L 7 8 \""));
	}

	@Test
	void clippedImagesAreCutToTheClipBounds() throws Exception {
		Page page = new Page(400f, 300f);
		ShapeGroup group = new ShapeGroup();
		ImageElement image = new ImageElement(new PointF(0f, 0f), new SizeF(8f, 8f), png(8, 8));
		// Clipping the 8×8 image to a 3×4 rectangle at 2,2 should embed a 3×4 image instead of the
		// whole one.
		image.setClip(new Region(new RectangleF(2f, 2f, 3f, 4f)));
		group.add(image);
		page.draw(group);
		String svg = SvgExporter.convert(new Page[] { page }, false);
		// Takes the base64 text between "base64," and the next quote and decodes it, so the
		// embedded pixel size can be checked.
		String data = svg.substring(svg.indexOf("base64,") + 7, svg.indexOf('"', svg.indexOf("base64,")));
		BufferedImage cut = ImageIO.read(new java.io.ByteArrayInputStream(java.util.Base64.getDecoder().decode(data)));
		assertEquals(3, cut.getWidth());
		assertEquals(4, cut.getHeight());
	}

	@Test
	void gradientAndClipPathEachGetAnIdOfTheirOwn() throws Exception {
		Page page = new Page(400f, 300f);
		ShapeGroup shaded = new ShapeGroup();
		PathShape shape = new PathShape();
		shape.setBrush(new LinearGradientBrush(new PointF(0f, 0f), new PointF(10f, 0f), new ObjectKey(0xFFFF0000),
				new ObjectKey(0xFF0000FF)));
		shaded.add(shape);
		page.draw(shaded);
		ShapeGroup clipped = new ShapeGroup();
		clipped.setClip(new PathShape());
		page.draw(clipped);
		String svg = SvgExporter.convert(new Page[] { page }, false);
		Matcher url = Pattern.compile("url\\(#(\\w+)\\)").matcher(svg);
		List<String> ids = new ArrayList<String>();
		while (url.find()) {
			ids.add(url.group(1));
			// Splitting on id="x" gives two parts only when that id is defined exactly once, so no
			// definition is missing or repeated.
			assertEquals(2, svg.split("id=\"" + url.group(1) + "\"").length, svg);
		}
		assertEquals(2, ids.size());
		// The gradient and the clip path must not share an id.
		assertNotEquals(ids.get(0), ids.get(1));
	}

	@Test
	void aClipShapeWithAClipOfItsOwnKeepsBothDefinitions() {
		Page page = new Page(400f, 300f);
		ShapeGroup group = new ShapeGroup();
		PathShape clip = new PathShape();
		clip.do__10(new PathShape());
		group.setClip(clip);
		PathShape shape = new PathShape();
		PathShape shapeClip = new PathShape();
		shapeClip.do__10(new PathShape());
		shape.do__10(shapeClip);
		group.add(shape);
		page.draw(group);
		String svg = SvgExporter.convert(new Page[] { page }, false);
		Matcher url = Pattern.compile("url\\(#(\\w+)\\)").matcher(svg);
		// Four url(#…) references are expected, one for each clip path, and each must be defined
		// exactly once as a clipPath.
		for (int i = 0; i < 4; i++) {
			assertTrue(url.find(), svg);
			assertEquals(2, svg.split("<clipPath  id=\"" + url.group(1) + "\"").length, svg);
		}
		assertTrue(svg.contains("<g clip-path=\"url(#1)\""), svg);
		// No <clipPath may open inside another before a '/' closes it, so the nested clips are
		// written side by side.
		assertFalse(svg.matches("(?s).*<clipPath[^/]*<clipPath.*"), svg);
	}

	@Test
	void gradientsAreInPageUnitsAndAGradientPenStopsNoExport() {
		Page page = new Page(400f, 300f);
		ShapeGroup group = new ShapeGroup();
		PathShape shape = new PathShape(new Pen(new LinearGradientBrush(new PointF(0f, 0f), new PointF(10f, 0f),
				new ObjectKey(0xFFFF0000), new ObjectKey(0xFF0000FF)), 1f));
		LinearGradientBrush fill = new LinearGradientBrush(new PointF(100f, 0f), new PointF(200f, 0f),
				new ObjectKey(0xFFFF0000), new ObjectKey(0xFF0000FF));
		// A translation by 5 on the fill brush must appear as gradientTransform="matrix(1 0 0 1 5
		// 0)" in page units, while the gradient pen must not stop the export.
		fill.do__3(new com.aspose.slides.drawing.graphics.Matrix(1f, 0f, 0f, 1f, 5f, 0f));
		shape.setBrush(fill);
		group.add(shape);
		page.draw(group);
		String svg = SvgExporter.convert(new Page[] { page }, false);
		assertTrue(svg.contains("<linearGradient gradientUnits=\"userSpaceOnUse\" gradientTransform=\"matrix(1 0 0 1 5 0)\" "), svg);
	}

	@Test
	void svgOptionsEmbedImagesUnlessToldToSendThemToTheCallback() throws Exception {
		List<String> names = new ArrayList<String>();
		com.aspose.export.SvgOptions options = new com.aspose.export.SvgOptions();
		options.setSaveCallback(new com.aspose.export.ImageCallback() {
			public String saveRaster(byte[] data, int kind, String name) {
				names.add(name);
				return name;
			}

			public String saveSvg(byte[] data, String extension) {
				return null;
			}

			public String saveResource(byte[] data, String baseName) {
				return baseName;
			}
		});
		// useCallback is still false, so SvgOptions.getCallback returns null and the export throws
		// ArgumentNullException even though a callback was set.
		assertThrows(ArgumentNullException.class, () -> SvgExporter.convertWithOptions(new Page[] { page() }, options));
		options.setUseCallback(true);
		SvgExporter.convertWithOptions(new Page[] { page() }, options);
		// With the callback on but embedImages left at true, the image is inlined and saveRaster
		// is never called.
		assertEquals(List.of(), names);
		options.setEmbedImages(false);
		SvgExporter.convertWithOptions(new Page[] { page() }, options);
		// Once embedImages is false, the image goes to the callback as svg_img1.png.
		assertEquals(List.of("svg_img1.png"), names);
	}
}
