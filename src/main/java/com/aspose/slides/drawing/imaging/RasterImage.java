/*
 * Owns one Bitmap and the format it came from. It is built from encoded bytes, from a picture
 * figure's bytes, or as a blank image of a given pixel size. Callers save it in a chosen format
 * and ask inspect whether it can be drawn and whether its format is a vector one. dispose releases
 * the bitmap.
 */
package com.aspose.slides.drawing.imaging;

import com.aspose.slides.drawing.shapes.PictureFigure;
import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.drawing.Bitmap;
import com.aspose.slides.ms.system.drawing.ImageFormatHelper;
import com.aspose.slides.ms.system.drawing.imaging.ImageFormat;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Stream;

/**
 * An image decoded from its data, metafiles drawn at their own size, or a new blank one.
 */
public class RasterImage implements Disposable {
	private final Bitmap bitmap;
	private final ImageFormat rawFormat;

	public RasterImage(byte[] data) {
		this.bitmap = new Bitmap(new MemoryStream(data));
		// Records the source format of the decoded bitmap; getRawFormat and inspect read it.
		this.rawFormat = this.bitmap.getRawFormat();
	}

	public RasterImage(PictureFigure picture) {
		// Decodes the picture's image bytes through the byte-array constructor.
		this(picture.getImageData());
	}

	public RasterImage(int width, int height) {
		this.bitmap = new Bitmap(width, height);
		// A blank image has no source encoding, so PNG is recorded as its raw format.
		this.rawFormat = ImageFormat.getPng();
	}

	/** A blank image of one pixel per unit of the size, rounded up. */
	public RasterImage(float width, float height) {
		// Example: 10.2 by 3.0 becomes 11 by 3 pixels.
		this((int) Math.ceil(width), (int) Math.ceil(height));
	}

	public Bitmap getBitmap() {
		return this.bitmap;
	}

	public int if__2() {
		return this.bitmap.getWidth();
	}

	public int for_() {
		return this.bitmap.getHeight();
	}

	public void do__11(Stream stream, int format) {
		this.save(stream, format);
	}

	public ImageFormat getRawFormat() {
		return this.rawFormat;
	}

	/** What the image is fit for; the arguments are reserved and passed as false. */
	public Inspection inspect(boolean strict, boolean full) {
		// Valid means both pixel sizes are above zero; requiresScaling is true for formats that
		// ImageFormatHelper counts as vector.
		return new Inspection(this.bitmap.getWidth() > 0 && this.bitmap.getHeight() > 0,
				ImageFormatHelper.isVectorFormat(this.rawFormat));
	}

	public Inspection verify(boolean strict, boolean full) {
		return this.inspect(strict, full);
	}

	public void save(Stream stream, ImageFormat format) {
		this.bitmap.save(stream, format);
	}

	/** Writes the image in the format of the code: 4 JPEG, 5 PNG, 6 BMP, 7 GIF, 8 TIFF. */
	public void save(Stream stream, int format) {
		switch (format) {
		case 4:
			this.save(stream, ImageFormat.getJpeg());
			break;
		case 5:
			this.save(stream, ImageFormat.getPng());
			break;
		case 6:
			this.save(stream, ImageFormat.getBmp());
			break;
		case 7:
			this.save(stream, ImageFormat.getGif());
			break;
		case 8:
			this.save(stream, ImageFormat.getTiff());
			break;
		default:
			// Any other code, such as 3, throws an ArgumentException that names the format
			// parameter.
			throw new ArgumentException("Unknown image format.", "format");
		}
	}

	public void dispose() {
		if (this.bitmap != null) {
			this.bitmap.dispose();
		}
	}

	/** Whether the pixels can be drawn, and whether the image has no pixel size of its own. */
	public static final class Inspection {
		private final boolean valid;
		private final boolean scaling;

		/**
		 * The constructor is package-private, so only code in this package creates inspections.
		 */
		Inspection(boolean valid, boolean scaling) {
			this.valid = valid;
			this.scaling = scaling;
		}

		public boolean isValid() {
			return this.valid;
		}

		public boolean requiresScaling() {
			return this.scaling;
		}
	}
}
