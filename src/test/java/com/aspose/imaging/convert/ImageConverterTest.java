/*
 * Checks that ImageConverter turns a drawn page into encoded image bytes in the format picked by
 * an index, and checks the helpers that strip SVG text and map indexes to format codes. picture()
 * builds a fresh 40 by 30 page holding one red square moved by a group transform, and every
 * encoding call gets its own page. The first test matches the leading bytes of each output against
 * well-known file signatures and decodes the PNG to check its pixels. The second test strips an
 * XML prologue and maps indexes to codes.
 */
package com.aspose.imaging.convert;

import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.drawing.graphics.SolidBrush;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.ms.system.TiffImageException;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathFigure;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.*;

class ImageConverterTest {

	/**
	 * The matrix (1,0,0,1,10,5) keeps the scale and translates by 10,5, so the square covering
	 * 0..10 lands on x 10..20 and y 5..15. The pixel at 15,10 is therefore red and the one at 5,10
	 * is background. 0xFFFF0000 is opaque red in ARGB.
	 */
	static Page picture() {
		Page page = new Page(40f, 30f);
		ShapeGroup group = new ShapeGroup();
		group.setTransform(new Matrix(1f, 0f, 0f, 1f, 10f, 5f));
		PathShape box = new PathShape();
		box.setBrush(new SolidBrush(new ObjectKey(0xFFFF0000)));
		PathFigure figure = new PathFigure();
		figure.addRectangle(new RectangleF(0f, 0f, 10f, 10f));
		figure.setClosed(true);
		box.addFigure(figure);
		group.add(box);
		page.draw(group);
		return page;
	}

	@Test
	void encodeImageGivesTheFormatOfItsIndex() throws Exception {
		byte[] png = ImageConverter.encodeImage(picture(), 1);
		// 0x89 is the first byte of the PNG signature, so index 1 selects PNG.
		assertEquals(0x89, png[0] & 0xFF);
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
		assertEquals(40, image.getWidth());
		assertEquals(30, image.getHeight());
		// The group moves the red square to 10,5; the rest is cleared to white.
		assertEquals(0xFF0000, image.getRGB(15, 10) & 0xFFFFFF);
		assertEquals(0xFFFFFF, image.getRGB(5, 10) & 0xFFFFFF);

		byte[] jpeg = ImageConverter.encodeImage(picture(), 0);
		// A JPEG stream starts with FF D8, so the second byte identifies index 0 as JPEG.
		assertEquals(0xD8, jpeg[1] & 0xFF);
		assertEquals("BM", new String(ImageConverter.encodeImage(picture(), 2), 0, 2, StandardCharsets.ISO_8859_1));
		byte[] tiff = ImageConverter.encodeImage(picture(), 3);
		// A TIFF header is II or MM byte order followed by 42 as a 16-bit value, whose low byte is
		// at offset 2 in little-endian files and at offset 3 in big-endian files.
		assertTrue(tiff[0] == 'I' && tiff[2] == 42 || tiff[0] == 'M' && tiff[3] == 42);
		String svg = new String(ImageConverter.encodeImage(picture(), 4), StandardCharsets.UTF_8);
		assertTrue(svg.startsWith("<svg"), svg);
		assertTrue(svg.contains("fill=\"#FF0000\""));
		assertTrue(svg.endsWith("</svg>"));
		// Only indexes 0 to 4 are accepted; 5 throws TiffImageException.
		assertThrows(TiffImageException.class, () -> ImageConverter.encodeImage(picture(), 5));
	}

	@Test
	void svgTextLosesItsPrologueAndFormatIndexesMapToCodes() {
		// Both the XML declaration and the DOCTYPE before the root element are removed, and the
		// result is UTF-8 bytes.
		byte[] bytes = ImageConverter.svgStringToBytes("<?xml version=\"1.0\"?>\n<!DOCTYPE svg PUBLIC \"-//W3C//DTD SVG 1.0//EN\" "
				+ "\"http://www.w3.org/TR/2001/REC-SVG-20010904/DTD/svg10.dtd\">\n<svg xmlns=\"http://www.w3.org/2000/svg\"><text>a.dtd</text></svg>");
		// Text that mentions a DTD after the prologue stays.
		assertEquals("<svg xmlns=\"http://www.w3.org/2000/svg\"><text>a.dtd</text></svg>", new String(bytes, StandardCharsets.UTF_8));
		// Indexes 0 to 2 keep their value, but 3 maps to code 4 and 4 maps to code 5, so a code
		// cannot be used as an index.
		assertArrayEquals(new int[] { 0, 1, 2, 4, 5 }, new int[] { ImageConverter.toFormatCode(0),
				ImageConverter.toFormatCode(1), ImageConverter.toFormatCode(2), ImageConverter.toFormatCode(3),
				ImageConverter.toFormatCode(4) });
		assertThrows(TiffImageException.class, () -> ImageConverter.toFormatCode(5));
	}
}
