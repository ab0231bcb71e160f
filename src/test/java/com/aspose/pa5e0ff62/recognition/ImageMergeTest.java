/*
 * Checks that image parts lying side by side on one row merge into a single PNG bitmap covering
 * their joint bounds. This is tested both when LineMerger runs on a TextLayout directly and when
 * PageAnalyzer processes a page crowded with other images. The tiles are solid-colour 10×10 PNGs,
 * so sampling one pixel shows which source tile landed at that spot in the merged bitmap.
 */
package com.aspose.pa5e0ff62.recognition;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.t;
import com.aspose.text.layout.ElementNode;
import com.aspose.text.layout.ImagePart;
import com.aspose.text.layout.TextLayout;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class ImageMergeTest {

	private static ImageElement tile(float x, float y, int rgb) throws Exception {
		BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		// Every pixel gets rgb. The element is 10 by 10 units, matching the bitmap's pixel size.
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				image.setRGB(i, j, rgb);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return new ImageElement(new PointF(x, y), new SizeF(10f, 10f), png.toByteArray());
	}

	private static ImagePart tile(float x, float y, int rgb, int id) throws Exception {
		return new ImagePart(tile(x, y, rgb), id);
	}

	private static List<ImagePart> parts(TextLayout layout) {
		List<ImagePart> parts = new ArrayList<>();
		for (ElementNode node : (Iterable<ElementNode>) layout) {
			parts.add((ImagePart) node.getItem());
		}
		return parts;
	}

	@Test
	void adjacentTilesBecomeOneBitmapOfTheirJointSize() throws Exception {
		TextLayout layout = new TextLayout();
		// Tiles at x 30 and 41 leave a one-unit gap and merge. The tile at 200 is far away and
		// stays alone.
		layout.addItem2(tile(30f, 40f, 0xFF0000, 1));
		layout.addItem2(tile(41f, 40f, 0x0000FF, 2));
		layout.addItem2(tile(200f, 40f, 0x00FF00, 3));

		LineMerger.mergeLines(layout);

		List<ImagePart> parts = parts(layout);
		assertEquals(2, parts.size());
		// The output order is not fixed by the test, so the merged part is found by its left edge.
		ImagePart merged = parts.get(0).getBounds().getLeft() == 30f ? parts.get(0) : parts.get(1);
		ImagePart alone = parts.get(0) == merged ? parts.get(1) : parts.get(0);
		assertEquals(30f, merged.getBounds().getLeft());
		// 21 = 41 + 10 - 30.
		assertEquals(21f, merged.getBounds().getWidth());
		assertEquals(10f, merged.getBounds().getHeight());
		BufferedImage bitmap = ImageIO.read(new ByteArrayInputStream(merged.getData().int__2()));
		assertEquals(21, bitmap.getWidth());
		// Pixel 5 falls in the red tile, and pixel 16 is 5 into the blue tile, which starts 11
		// pixels in. The mask drops alpha.
		assertEquals(0xFF0000, bitmap.getRGB(5, 5) & 0xFFFFFF);
		assertEquals(0x0000FF, bitmap.getRGB(16, 5) & 0xFFFFFF);
		// The untouched tile keeps its original id.
		assertEquals(3, alone.getId());
	}

	@Test
	void tilesInARowOnAPageOfManyPartsBecomeOneBitmap() throws Exception {
		Page page = new Page(400f, 400f);
		t layer = new t();
		for (int i = 0; i < 498; i++) {
			// 498 one-unit images with empty data fill a grid 50 wide at 5-unit steps, from (100,
			// 100) to (335, 145). They stay clear of the tile row at y 40.
			layer.do__4(new ImageElement(new PointF(100f + i % 50 * 5f, 100f + i / 50 * 5f), new SizeF(1f, 1f), new byte[0]));
		}
		layer.do__4(tile(30f, 40f, 0xFF0000));
		layer.do__4(tile(41f, 40f, 0x0000FF));
		layer.do__4(tile(52f, 40f, 0x00FF00));
		page.do__4(layer);

		List<ImagePart> row = new ArrayList<>();
		// Only image parts whose top is 40 are kept, which is where the three tiles or their merge
		// must end up.
		for (ElementNode node : (Iterable<ElementNode>) PageAnalyzer.analyzePage(new com.aspose.pageconvert.Page(page), 400f, 400f, 0, true)) {
			if (node.getItem() instanceof ImagePart && node.getItem().getBounds().getTop() == 40f) {
				row.add((ImagePart) node.getItem());
			}
		}
		assertEquals(1, row.size());
		// 32 = 52 + 10 - 30, so all three tiles merged.
		assertEquals(32f, row.get(0).getBounds().getWidth());
		BufferedImage bitmap = ImageIO.read(new ByteArrayInputStream(row.get(0).getData().int__2()));
		// Pixel 27 is 5 into the green tile, which starts 22 pixels in.
		assertEquals(0x00FF00, bitmap.getRGB(27, 5) & 0xFFFFFF);
	}
}
