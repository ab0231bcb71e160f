/*
 * Base of the raster images. It holds the decoded BufferedImage together with its .NET
 * pixel-format code, source format and dots per inch, as package-private fields that Bitmap fills
 * in and Graphics reads directly. It answers size and format queries, and it encodes the pixels to
 * a stream through ImageIO with the resolution written into the standard metadata. It also rotates
 * or flips the pixel raster in place. fromStream always yields a Bitmap.
 */
package com.aspose.slides.ms.system.drawing;

import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.drawing.imaging.ImageFormat;
import com.aspose.slides.ms.system.io.Stream;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Iterator;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataFormatImpl;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

/**
 * A raster image with its pixel format (a .NET PixelFormat value), resolution in dots per inch
 * and the file format it was read from.
 */
public abstract class Image implements Disposable {

	static final int PIXEL_FORMAT_1BPP_INDEXED = 196865;
	static final int PIXEL_FORMAT_4BPP_INDEXED = 197634;
	static final int PIXEL_FORMAT_8BPP_INDEXED = 198659;
	static final int PIXEL_FORMAT_16BPP_GRAYSCALE = 1052676;
	static final int PIXEL_FORMAT_24BPP_RGB = 137224;
	static final int PIXEL_FORMAT_32BPP_RGB = 139273;
	static final int PIXEL_FORMAT_32BPP_ARGB = 2498570;
	static final int PIXEL_FORMAT_32BPP_PARGB = 925707;
	/**
	 * A single bit shared by all indexed formats: 198659 (8 bpp indexed) has it, and 137224 (24
	 * bpp RGB) does not.
	 */
	private static final int PIXEL_FORMAT_INDEXED = 0x10000;

	BufferedImage image;
	ImageFormat rawFormat;
	int pixelFormat;
	float horizontalResolution = 96f;
	float verticalResolution = 96f;

	Image() {
	}

	/**
	 * Reads an image from the current position of the stream.
	 */
	public static Image fromStream(Stream stream) {
		return new Bitmap(stream);
	}

	/**
	 * False for the formats that cannot be drawn with: undefined, indexed and 16 bpp grayscale.
	 */
	public static boolean isSupportedPixelFormat(int pixelFormat) {
		// 16 bpp grayscale, 1052676, lacks the indexed bit, so it is excluded separately.
		return pixelFormat != 0 && (pixelFormat & PIXEL_FORMAT_INDEXED) == 0
				&& pixelFormat != PIXEL_FORMAT_16BPP_GRAYSCALE;
	}

	public ImageFormat getRawFormat() {
		return rawFormat;
	}

	public int getPixelFormat() {
		return pixelFormat;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	public Size getSize() {
		return new Size(image.getWidth(), image.getHeight());
	}

	/**
	 * The bounds in pixels; pageUnit[0] is set to 2 (GraphicsUnit.Pixel).
	 */
	public RectangleF getBounds(int[] pageUnit) {
		// pageUnit is an out parameter and needs at least one element.
		pageUnit[0] = 2;
		return new RectangleF(0f, 0f, image.getWidth(), image.getHeight());
	}

	/**
	 * Writes the image to the stream. Formats that cannot be encoded (EMF, WMF, Exif and memory
	 * bitmaps) are written as PNG.
	 */
	public void save(Stream stream, ImageFormat format) {
		// PNG is the fallback for every format not listed below, null included.
		String formatName = "png";
		if (ImageFormat.getJpeg().equals(format)) {
			formatName = "jpeg";
		} else if (ImageFormat.getBmp().equals(format)) {
			formatName = "bmp";
		} else if (ImageFormat.getGif().equals(format)) {
			formatName = "gif";
		} else if (ImageFormat.getTiff().equals(format)) {
			formatName = "tiff";
		}
		BufferedImage output = image;
		int type = image.getType();
		// JPEG and BMP get an opaque copy unless the type is already one of these three. The
		// getRGB/setRGB copy drops alpha and expands palettes, so an ARGB or indexed image becomes
		// TYPE_INT_RGB.
		if (("jpeg".equals(formatName) || "bmp".equals(formatName)) && type != BufferedImage.TYPE_INT_RGB
				&& type != BufferedImage.TYPE_3BYTE_BGR && type != BufferedImage.TYPE_BYTE_GRAY) {
			int w = image.getWidth();
			int h = image.getHeight();
			output = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			output.setRGB(0, 0, w, h, image.getRGB(0, 0, w, h, null, 0, w), 0, w);
		}
		Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName(formatName);
		// The first registered writer for the name is used.
		ImageWriter writer = writers.next();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			ImageWriteParam param = writer.getDefaultWriteParam();
			IIOMetadata metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(output), param);
			if (metadata != null && !metadata.isReadOnly() && metadata.isStandardMetadataFormatSupported()) {
				// The resolution goes into the standard Dimension node as millimetres per pixel,
				// and the format plugin translates it into its own fields when merging.
				IIOMetadataNode dimension = new IIOMetadataNode("Dimension");
				dimension.appendChild(pixelSize("HorizontalPixelSize", horizontalResolution));
				dimension.appendChild(pixelSize("VerticalPixelSize", verticalResolution));
				IIOMetadataNode root = new IIOMetadataNode(IIOMetadataFormatImpl.standardMetadataFormatName);
				root.appendChild(dimension);
				try {
					metadata.mergeTree(IIOMetadataFormatImpl.standardMetadataFormatName, root);
				} catch (javax.imageio.metadata.IIOInvalidTreeException e) {
					// the resolution is left out
				}
			}
			ImageOutputStream out = ImageIO.createImageOutputStream(bytes);
			try {
				writer.setOutput(out);
				// Encoding goes to memory first, so the target stream receives nothing if encoding
				// fails.
				writer.write(null, new IIOImage(output, null, metadata), param);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// I/O failures leave as unchecked exceptions, and the writer is disposed either way.
			throw new UncheckedIOException(e);
		} finally {
			writer.dispose();
		}
		byte[] data = bytes.toByteArray();
		stream.write(data, 0, data.length);
	}

	private static IIOMetadataNode pixelSize(String name, float dpi) {
		IIOMetadataNode node = new IIOMetadataNode(name);
		// 96 dpi becomes 25.4 / 96 ≈ 0.26458334 mm, which Bitmap.readResolution turns back into
		// 96.
		node.setAttribute("value", Float.toString(25.4f / dpi));
		return node;
	}

	public void dispose() {
		image.flush();
	}

	public static Image do__7(Stream stream) {
		return fromStream(stream);
	}

	public int final_() {
		return getWidth();
	}

	public int char__2() {
		return getHeight();
	}

	public int this_() {
		return pixelFormat;
	}

	/**
	 * Rotates and/or flips the image in place: type &amp; 3 is the clockwise rotation in quarter
	 * turns, and 4 or more adds a horizontal flip after it (.NET RotateFlipType).
	 */
	public void char_(int rotateFlipType) {
		// Only the low three bits count, so, for example, 9 acts as 1: a quarter turn with no
		// flip.
		int turns = rotateFlipType & 3;
		boolean flip = (rotateFlipType & 4) != 0;
		int w = image.getWidth();
		int h = image.getHeight();
		// Odd quarter turns swap the axes, so a 3 by 2 image becomes 2 by 3.
		int dw = turns % 2 == 0 ? w : h;
		int dh = turns % 2 == 0 ? h : w;
		ColorModel model = image.getColorModel();
		WritableRaster source = image.getRaster();
		// The new raster uses the same colour model, and pixels are copied as raw data elements,
		// so indexed or premultiplied images keep their storage unchanged.
		WritableRaster target = model.createCompatibleWritableRaster(dw, dh);
		Object pixel = null;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int tx;
				int ty;
				switch (turns) {
					case 1:
						// Clockwise quarter turn: with w = 3 and h = 2, the top-left pixel (0, 0)
						// goes to (1, 0), the top-right of the new 2-wide image.
						tx = h - 1 - y;
						ty = x;
						break;
					case 2:
						tx = w - 1 - x;
						ty = h - 1 - y;
						break;
					case 3:
						tx = y;
						ty = w - 1 - x;
						break;
					default:
						tx = x;
						ty = y;
						break;
				}
				if (flip) {
					// The flip mirrors across the rotated width, so type 4 alone mirrors left to
					// right, and type 6 is a half turn followed by a mirror.
					tx = dw - 1 - tx;
				}
				// pixel is reused as the transfer buffer between calls.
				pixel = source.getDataElements(x, y, pixel);
				target.setDataElements(tx, ty, pixel);
			}
		}
		// The rotation does not change pixelFormat or rawFormat.
		image = new BufferedImage(model, target, model.isAlphaPremultiplied(), null);
		// The resolutions follow their axes, so they are swapped for odd turns.
		if (turns % 2 != 0) {
			float resolution = horizontalResolution;
			horizontalResolution = verticalResolution;
			verticalResolution = resolution;
		}
	}

	public void do__17(Stream stream, ImageFormat format) {
		save(stream, format);
	}
}
