/*
 * Builds pages in memory from text, a rectangle path, a transformed image and a clipped run of
 * characters, then checks what PageConverter.convertPage puts into the root Layer. marks turns a
 * container's text into one bracketed string, so a whole ordering is checked in one assertion.
 * Expected positions follow a vertical flip against the page height, so a y of 250 on the 300-high
 * page comes out as 50.
 */
package com.aspose.pageconvert;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.slides.drawing.fonts.FontFactory;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.drawing.graphics.Pen;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathFigure;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.GraphicElement;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Polyline;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextLayout;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.t;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class ApsPageConverterTest {

	private static TextShape text(String value, float x, float y) {
		return new TextShape(FontFactory.getInstance().createFont("Serif", 10f, 0), ObjectKey.DEFAULT, ObjectKey.DEFAULT,
				new PointF(x, y), value, new SizeF(10f * value.length(), 10f), 0);
	}

	/**
	 * The four corners go into one Polyline, top-left first, as the only figure of a PathShape
	 * drawn with a Pen.
	 */
	private static PathShape rectangle(float left, float top, float right, float bottom) {
		PathShape path = new PathShape(new Pen(ObjectKey.DEFAULT));
		PathFigure figure = new PathFigure();
		figure.do__4(new Polyline(new float[] { left, top, right, top, right, bottom, left, bottom }));
		path.do__4(figure);
		return path;
	}

	private static byte[] png() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A real 4x2 RGB PNG, so the flatten test can decode the bitmap it gets back with ImageIO.
		ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	private static Page page(byte[] image) {
		Page page = new Page(200f, 300f);
		page.do__4(text("Top", 10f, 250f));
		page.do__4(rectangle(5f, 5f, 50f, 6f));
		ShapeGroup placed = new ShapeGroup();
		// The placed group scales by 40 and 20 and moves by 100,100; the flatten test expects the
		// image to come out 40x20 from that offset.
		placed.do__7(new Matrix(40f, 0f, 0f, 20f, 100f, 100f));
		placed.do__4(new ImageElement(new PointF(0f, 0f), new SizeF(4f, 2f), image));
		page.do__4(placed);
		ShapeGroup clipped = new ShapeGroup();
		clipped.do__8(rectangle(0f, 0f, 25f, 300f));
		TextShape chars = text("ABCD", 10f, 100f);
		chars.do__14("convertedFont");
		// Four equal advances of 10 put A, B, C and D at x 10, 20, 30 and 40; only A and B start
		// left of the 25-wide rectangle given to the clipped group.
		chars.do__13(new TextLayout(new float[] { 10f, 10f, 10f, 10f }, new float[4]));
		clipped.do__4(chars);
		page.do__4(clipped);
		return page;
	}

	private static String marks(t content) {
		StringBuilder text = new StringBuilder();
		// Only TextShape items add text; paths, groups and images add nothing, so "[Top][A][B]"
		// shows which characters survived and in what order.
		for (int i = 0; i < content.else_(); i++) {
			if (content.do__6(i) instanceof TextShape) {
				text.append('[').append(((TextShape) content.do__6(i)).else_()).append(']');
			}
		}
		return text.toString();
	}

	@Test
	void convertsPageIntoLayerWithOneMarkPerCharacterInsideTheClip() throws IOException {
		Layer root = PageConverter.convertPage(page(png()), new RenderOptions(), false);

		t content = root.getContent();
		// ABCD comes out as one mark per character, and C and D, starting at 30 and 40, fall
		// outside the clip.
		assertEquals("[Top][A][B]", marks(content));
		TextShape top = (TextShape) content.do__6(0);
		assertEquals(50f, top.char_().getY(), 0.001f);
		// B is at index 5: Top, the path, the image group and the clip group take 0 to 3, and A
		// takes 4. Its y of 200 is 300 - 100.
		TextShape b = (TextShape) content.do__6(5);
		assertEquals(20f, b.char_().getX(), 0.001f);
		assertEquals(200f, b.char_().getY(), 0.001f);
		assertTrue(content.do__6(1) instanceof PathShape);
		ShapeGroup imageState = (ShapeGroup) ((ShapeGroup) content.do__6(2)).do__6(0);
		assertTrue(imageState.do__6(0) instanceof ImageElement);
		ShapeGroup clipState = (ShapeGroup) content.do__6(3);
		assertNotNull(clipState.new_());
	}

	@Test
	void flattenDrawsImagesIntoBitmaps() throws IOException {
		byte[] image = png();
		// Passing true asks for flattening: no ShapeGroup with children may remain, and the image
		// must appear as an ImageElement of its own.
		Layer root = PageConverter.convertPage(page(image), new RenderOptions(), true);

		ImageElement bitmap = null;
		for (int i = 0; i < root.getContent().else_(); i++) {
			GraphicElement item = root.getContent().do__6(i);
			assertTrue(!(item instanceof ShapeGroup) || ((ShapeGroup) item).else_() == 0);
			if (item instanceof ImageElement) {
				bitmap = (ImageElement) item;
			}
		}
		assertNotNull(bitmap);
		assertEquals(40f, bitmap.if__3().getWidth(), 0.001f);
		assertEquals(20f, bitmap.if__3().getHeight(), 0.001f);
		// 180 is 300 - (100 + 20): the image's 20-high box at y 100, flipped against the 300-high
		// page.
		assertEquals(180f, bitmap.do__9().getY(), 0.001f);
		// ImageIO.read returns null when no reader accepts the bytes, so this checks that the
		// bitmap is still an encoded image.
		assertTrue(ImageIO.read(new java.io.ByteArrayInputStream(bitmap.int__2())) != null);
	}

	@Test
	void layerItemsOpenSubLayersWithTheirAttributes() {
		Page page = new Page(100f, 100f);
		t layer = new t();
		layer.double_().addItem("Type", "layer");
		layer.do__4(text("In", 10f, 10f));
		page.do__4(layer);

		Layer root = PageConverter.convertPage(page, new RenderOptions(), false);

		assertEquals(1, root.getLayers().size());
		Layer sub = root.getLayers().get_Item(0);
		// The sub-layer's content must share the object returned by layer.do__7(), and the text
		// inside the item must land only in the sub-layer.
		assertSame(layer.do__7(), sub.getContent().double_());
		assertEquals("[In]", marks(sub.getContent()));
		assertEquals("", marks(root.getContent()));
	}
}
