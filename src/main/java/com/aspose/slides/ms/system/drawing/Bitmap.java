/*
 * Builds pixel images in three ways: by decoding a stream, by allocating an empty buffer for a
 * requested .NET pixel format, or by stretching another image into a new 32 bpp buffer through
 * Graphics. Decoding first copies the stream into memory. WMF and EMF data go to the POI metafile
 * renderers, and everything else goes to the first ImageIO reader that accepts it. The constructor
 * then fills rawFormat, takes the resolution from the file's metadata, and derives pixelFormat
 * from the decoded colour model. The fields written here are inherited from Image and read by
 * Graphics and Image.save.
 */
package com.aspose.slides.ms.system.drawing;

import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.OutOfMemoryException;
import com.aspose.slides.ms.system.drawing.imaging.ImageFormat;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Stream;

import java.awt.Dimension;
import java.awt.geom.Dimension2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataFormatImpl;
import javax.imageio.stream.ImageInputStream;
import org.apache.poi.hemf.draw.HemfImageRenderer;
import org.apache.poi.hwmf.draw.HwmfImageRenderer;
import org.apache.poi.sl.draw.ImageRenderer;
import org.apache.poi.sl.usermodel.PictureData;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * An image made of pixels. New bitmaps are transparent (or black, without alpha) at 96 dpi.
 */
public class Bitmap extends Image {

	/**
	 * Reads a PNG, JPEG, GIF, BMP or TIFF image from the current position of the stream; a WMF or
	 * EMF is drawn at its own size in pixels at 96 dpi.
	 */
	public Bitmap(Stream stream) {
		// The rest of the stream is buffered in full, so the bytes can be checked for a metafile
		// signature and then read again from the start by ImageIO.
		MemoryStream bytes = new MemoryStream();
		stream.copyTo(bytes);
		byte[] data = bytes.toArray();
		ImageFormat metafile = ImageFormatHelper.metafileFormat(data);
		if (metafile != null) {
			// Metafiles keep the default 96 dpi; no resolution is read for them.
			image = drawMetafile(data, metafile);
			rawFormat = metafile;
			pixelFormat = pixelFormatOf(image);
			return;
		}
		try {
			ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(data));
			try {
				Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
				// No reader recognises the data, for example an empty or truncated stream; this is
				// reported the same way as a decode failure.
				if (!readers.hasNext()) {
					throw new ArgumentException("Parameter is not valid.", "stream");
				}
				// Only the first matching reader is tried.
				ImageReader reader = readers.next();
				try {
					// Forward-only seeking is enough because only image 0 is read, but metadata
					// must not be ignored, or readResolution would get nothing.
					reader.setInput(in, true, false);
					// Only the first frame is decoded; later TIFF pages or GIF frames are dropped.
					image = reader.read(0);
					rawFormat = formatOf(reader.getFormatName());
					readResolution(reader.getImageMetadata(0));
				} finally {
					reader.dispose();
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new ArgumentException("Parameter is not valid.", "stream");
		}
		pixelFormat = pixelFormatOf(image);
	}

	public Bitmap(int width, int height) {
		this(width, height, PIXEL_FORMAT_32BPP_ARGB);
	}

	/**
	 * @param pixelFormat a .NET PixelFormat value, e.g. 137224 (24 bpp RGB) or 2498570 (32 bpp ARGB)
	 */
	public Bitmap(int width, int height, int pixelFormat) {
		// The product is computed in long arithmetic so overflow cannot slip past: 50000 by 50000
		// is 2.5 billion pixels, above Integer.MAX_VALUE, and is rejected.
		if (width <= 0 || height <= 0 || (long) width * height > Integer.MAX_VALUE) {
			throw new ArgumentException("Parameter is not valid.", null);
		}
		int type;
		switch (pixelFormat) {
			case PIXEL_FORMAT_24BPP_RGB:
			case PIXEL_FORMAT_32BPP_RGB:
				type = BufferedImage.TYPE_INT_RGB;
				break;
			case PIXEL_FORMAT_32BPP_PARGB:
				type = BufferedImage.TYPE_INT_ARGB_PRE;
				break;
			// Every other value, indexed and grayscale ones included, is stored as
			// non-premultiplied ARGB, yet the requested value is still what getPixelFormat
			// reports.
			default:
				type = BufferedImage.TYPE_INT_ARGB;
				break;
		}
		try {
			image = new BufferedImage(width, height, type);
		} catch (OutOfMemoryError e) {
			// Running out of heap for the buffer surfaces as the .NET-style exception instead of
			// an Error.
			throw new OutOfMemoryException();
		}
		this.pixelFormat = pixelFormat;
		rawFormat = ImageFormat.getMemoryBmp();
	}

	/**
	 * A 32 bpp ARGB copy of original, stretched to the given size.
	 */
	public Bitmap(Image original, int width, int height) {
		// The new bitmap is ARGB at 96 dpi, and drawImage with an explicit size ignores both
		// resolutions, so only the pixel size decides the stretch, using the bilinear
		// interpolation set by Graphics.
		this(width, height);
		Graphics graphics = Graphics.fromImage(this);
		try {
			graphics.drawImage(original, 0f, 0f, width, height);
		} finally {
			graphics.dispose();
		}
	}

	/**
	 * The values are not checked; they scale Graphics.drawImage calls made without a size, and
	 * save writes them as the pixel size.
	 */
	public void setResolution(float xDpi, float yDpi) {
		horizontalResolution = xDpi;
		verticalResolution = yDpi;
	}

	public Color getPixel(int x, int y) {
		// getRGB converts to default sRGB ARGB whatever the storage type, so indexed and gray
		// images also give full colours.
		return Color.fromArgb(image.getRGB(x, y));
	}

	public void setPixel(int x, int y, Color color) {
		image.setRGB(x, y, color.toArgb());
	}

	public void do__19(float xDpi, float yDpi) {
		setResolution(xDpi, yDpi);
	}

	/**
	 * Renders at the metafile's own reported size, rounding each dimension to whole pixels; for
	 * example, 100.6 by 49.4 becomes 101 by 49.
	 */
	private static BufferedImage drawMetafile(byte[] data, ImageFormat format) {
		PictureData.PictureType type = ImageFormat.getEmf().equals(format) ? PictureData.PictureType.EMF
				: PictureData.PictureType.WMF;
		ImageRenderer renderer = type == PictureData.PictureType.EMF ? new HemfImageRenderer() : new HwmfImageRenderer();
		try {
			renderer.loadImage(data, type.contentType);
		} catch (IOException e) {
			throw new ArgumentException("Parameter is not valid.", "stream");
		}
		Dimension2D pixels = renderer.getDimension();
		return renderer.getImage(new Dimension((int) Math.round(pixels.getWidth()), (int) Math.round(pixels.getHeight())));
	}

	private static ImageFormat formatOf(String readerFormat) {
		String name = readerFormat.toLowerCase(Locale.ROOT);
		if (name.equals("png")) {
			return ImageFormat.getPng();
		}
		// A prefix match, so both "jpeg" and "jpg" reader names count as JPEG; an unlisted name
		// such as "wbmp" falls through to MemoryBmp.
		if (name.startsWith("jp")) {
			return ImageFormat.getJpeg();
		}
		if (name.equals("gif")) {
			return ImageFormat.getGif();
		}
		if (name.equals("bmp")) {
			return ImageFormat.getBmp();
		}
		if (name.startsWith("tif")) {
			return ImageFormat.getTiff();
		}
		return ImageFormat.getMemoryBmp();
	}

	/**
	 * Palettes map by bit depth; for example, a 2-bit or 3-bit palette reports 4 bpp indexed.
	 * 8-bit gray also counts as 8 bpp indexed, while other gray or opaque types, 16-bit gray
	 * included, fall through to 24 bpp RGB.
	 */
	private static int pixelFormatOf(BufferedImage image) {
		ColorModel model = image.getColorModel();
		if (model instanceof IndexColorModel) {
			int bits = model.getPixelSize();
			return bits <= 1 ? PIXEL_FORMAT_1BPP_INDEXED : bits <= 4 ? PIXEL_FORMAT_4BPP_INDEXED : PIXEL_FORMAT_8BPP_INDEXED;
		}
		if (image.getType() == BufferedImage.TYPE_BYTE_GRAY) {
			return PIXEL_FORMAT_8BPP_INDEXED;
		}
		if (model.hasAlpha()) {
			return model.isAlphaPremultiplied() ? PIXEL_FORMAT_32BPP_PARGB : PIXEL_FORMAT_32BPP_ARGB;
		}
		return PIXEL_FORMAT_24BPP_RGB;
	}

	/**
	 * Takes the resolution from the file's pixel size, when it has one.
	 */
	private void readResolution(IIOMetadata metadata) {
		// If the standard metadata tree is absent, or a size is missing or not positive, the 96
		// dpi defaults stay.
		if (metadata == null || !metadata.isStandardMetadataFormatSupported()) {
			return;
		}
		Element root = (Element) metadata.getAsTree(IIOMetadataFormatImpl.standardMetadataFormatName);
		float x = pixelSize(root, "HorizontalPixelSize");
		float y = pixelSize(root, "VerticalPixelSize");
		if (x > 0f) {
			// The standard tree gives millimetres per pixel, so 25.4 divided by it is dots per
			// inch: 0.2645833 mm gives 96 dpi.
			horizontalResolution = 25.4f / x;
		}
		if (y > 0f) {
			verticalResolution = 25.4f / y;
		}
	}

	/**
	 * Reads the value attribute of the first element with that tag; 0 stands for absent or
	 * unparsable, which readResolution ignores.
	 */
	private static float pixelSize(Element root, String name) {
		NodeList nodes = root.getElementsByTagName(name);
		if (nodes.getLength() == 0) {
			return 0f;
		}
		try {
			return Float.parseFloat(((Element) nodes.item(0)).getAttribute("value"));
		} catch (NumberFormatException e) {
			return 0f;
		}
	}
}
