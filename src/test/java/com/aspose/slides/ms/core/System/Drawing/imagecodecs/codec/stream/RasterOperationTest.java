/*
 * Exercises pixel operations on JpegImage, an ARGB raster built from a width, a height and a
 * row-major int array. It covers single-pixel and block reads and writes, the sixteen rotate/flip
 * codes, free rotation, cropping with cloneRegion, dithering onto a palette, and reads after
 * dispose. picture gives pixel i the opaque value i × 40, so any value read back reveals where it
 * started.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.ColorPalette;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.formats.jpeg.JpegImage;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.exceptions.PageLayoutWriter;
import com.aspose.slides.ms.system.ArgumentException;
import org.junit.jupiter.api.Test;

class RasterOperationTest {

	private static int[] picture(int width, int height) {
		int[] values = new int[width * height];
		for (int i = 0; i < values.length; i++) {
			values[i] = 0xff000000 | (i * 40);
		}
		return values;
	}

	@Test
	void pixelsAndAreasSetAndReadBackThroughTheCache() {
		JpegImage image = new JpegImage(3, 2, picture(3, 2));
		// (1, 1) is index 4 of a 3-wide image: 4 × 40 = 160.
		assertEquals(0xff000000 | 160, image.getPixel(1, 1));
		image.setPixel(2, 0, 0xff123456);
		assertEquals(0xff123456, image.getPixel(2, 0));
		// The 2 x 2 block at (1, 0) is filled row by row, overwriting the value just set at (2,
		// 0).
		image.setPixels(new GifBlockInfo(1, 0, 2, 2), new int[] {1, 2, 3, 4});
		assertArrayEquals(new int[] {0xff000000, 1, 2, 0xff000000 | 120, 3, 4}, image.getPixelData(image.getBounds()));
		// A one-wide, five-tall read runs past the two rows, and the rows outside the image come
		// back as 0.
		assertArrayEquals(new int[] {2, 4, 0, 0, 0}, image.getPixelData(new GifBlockInfo(2, 0, 1, 5)));
	}

	/** Where the pixel at (x, y) of a w x h image lands for each rotate/flip code; codes 14 and 0 keep it. */
	private static int[] expectedPlace(int code, int x, int y, int w, int h) {
		switch (code) {
			// Each result is the new x, the new y and the new width, and the new height follows as
			// w × h / width; code 1 on a 3 x 2 image sends (0, 0) to (1, 0) and makes the image 2
			// wide and 3 tall.
			case 1: case 15: return new int[] {h - 1 - y, x, h};
			case 2: case 12: return new int[] {w - 1 - x, h - 1 - y, w};
			case 3: case 13: return new int[] {y, w - 1 - x, h};
			case 4: case 10: return new int[] {w - 1 - x, y, w};
			case 5: case 11: return new int[] {y, x, h};
			case 6: case 8: return new int[] {x, h - 1 - y, w};
			case 7: case 9: return new int[] {h - 1 - y, w - 1 - x, h};
			default: return new int[] {x, y, w};
		}
	}

	@Test
	void rotateFlipMovesEveryPixelInAllSixteenModes() {
		int w = 3;
		int h = 2;
		for (int code = 0; code < 16; code++) {
			JpegImage image = new JpegImage(w, h, picture(w, h));
			image.rotateFlip(code);
			int newWidth = expectedPlace(code, 0, 0, w, h)[2];
			assertEquals(newWidth, image.getWidth(), "code " + code);
			assertEquals(w * h / newWidth, image.getHeight(), "code " + code);
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					int[] place = expectedPlace(code, x, y, w, h);
					// The expected value is picture's value for the original index y × w + x.
					assertEquals(0xff000000 | ((y * w + x) * 40), image.getPixel(place[0], place[1]), "code " + code);
				}
			}
		}
		// Codes above 15 throw.
		assertThrows(PageLayoutWriter.class, () -> new JpegImage(w, h, picture(w, h)).rotateFlip(16));
	}

	@Test
	void anEvenSizedImageTurnedHalfWayIsExactlyReversed() {
		JpegImage image = new JpegImage(4, 3, picture(4, 3));
		// A half turn of a 4 x 3 image sends (x, y) to (3 − x, 2 − y), that is index i to 11 − i,
		// so the whole array comes out reversed.
		image.rotate(180, false, 0xffffffff);
		int[] reversed = picture(4, 3);
		for (int i = 0; i < reversed.length; i++) {
			reversed[i] = picture(4, 3)[reversed.length - 1 - i];
		}
		assertArrayEquals(reversed, image.getPixelData(image.getBounds()));
	}

	@Test
	void aTurnKeepsTheSizeOnlyWhenAskedTo() {
		JpegImage kept = new JpegImage(4, 2, picture(4, 2));
		// true keeps 4 x 2; false swaps the sides to 2 x 4 for a quarter turn.
		kept.rotate(90, true, 0xffffffff);
		assertEquals(4, kept.getWidth());
		assertEquals(2, kept.getHeight());
		JpegImage grown = new JpegImage(4, 2, picture(4, 2));
		grown.rotate(90, false, 0xffffffff);
		assertEquals(2, grown.getWidth());
		assertEquals(4, grown.getHeight());
	}

	@Test
	void cropKeepsTheRegionAndRejectsRectanglesOutsideTheImage() {
		JpegImage image = new JpegImage(3, 2, picture(3, 2));
		// Keeps columns 1 and 2 of both rows: values 40, 80, 160 and 200.
		image.cloneRegion(new GifBlockInfo(1, 0, 2, 2));
		assertEquals(2, image.getWidth());
		assertArrayEquals(new int[] {0xff000000 | 40, 0xff000000 | 80, 0xff000000 | 160, 0xff000000 | 200},
			image.getPixelData(image.getBounds()));
		// On the now 2 x 2 image, a rectangle starting at row 1 with height 2 runs past the
		// bottom.
		assertThrows(ArgumentException.class, () -> image.cloneRegion(new GifBlockInfo(1, 1, 2, 2)));
		// A zero width is refused as well.
		assertThrows(ArgumentException.class, () -> image.cloneRegion(new GifBlockInfo(0, 0, 0, 1)));
	}

	@Test
	void ditherMapsPixelsOntoThePalette() {
		int[] gray = new int[16];
		for (int i = 0; i < gray.length; i++) {
			// Steps of 17 give the ramp 0, 17, …, 255.
			int v = i * 17;
			gray[i] = 0xff000000 | (v << 16) | (v << 8) | v;
		}
		ColorPalette blackWhite = new ColorPalette(new int[] {0xff000000, 0xffffffff});
		JpegImage threshold = new JpegImage(16, 1, gray.clone());
		// With method 0, pixel 7 (grey 119) turns black and pixel 8 (grey 136) white, so the cut
		// lies between them.
		threshold.dither(0, 1, blackWhite);
		assertEquals(0xff000000, threshold.getPixel(7, 0));
		assertEquals(0xffffffff, threshold.getPixel(8, 0));

		JpegImage diffused = new JpegImage(16, 1, gray.clone());
		diffused.dither(1, 1, blackWhite);
		int white = 0;
		for (int x = 0; x < 16; x++) {
			int p = diffused.getPixel(x, 0);
			// Every output pixel is exactly one of the two palette colours.
			assertEquals(true, p == 0xff000000 || p == 0xffffffff);
			white += p == 0xffffffff ? 1 : 0;
		}
		// error diffusion keeps the mean brightness: half of a 0..255 ramp
		assertEquals(8, white, 1);
	}

	@Test
	void aDisposedImageRefusesReads() {
		JpegImage image = new JpegImage(2, 2, picture(2, 2));
		image.dispose();
		// After dispose, pixel reads throw IllegalStateException.
		assertThrows(IllegalStateException.class, () -> image.getPixel(0, 0));
	}
}
