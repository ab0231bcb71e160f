/*
 * Immutable format tokens: each format is one shared instance, identified by an int id and
 * returned by static getters. Equality and hashing use only that id. Because the constructor is
 * private, these nine instances are the only ones, so equal formats are also the same object.
 */
package com.aspose.slides.ms.system.drawing.imaging;

/**
 * The file format of an image. Formats are equal when they name the same format.
 */
public final class ImageFormat {

	private static final ImageFormat MEMORY_BMP = new ImageFormat(0);
	private static final ImageFormat BMP = new ImageFormat(1);
	private static final ImageFormat EMF = new ImageFormat(2);
	private static final ImageFormat WMF = new ImageFormat(3);
	private static final ImageFormat JPEG = new ImageFormat(4);
	private static final ImageFormat PNG = new ImageFormat(5);
	private static final ImageFormat GIF = new ImageFormat(6);
	private static final ImageFormat TIFF = new ImageFormat(7);
	private static final ImageFormat EXIF = new ImageFormat(8);

	private final int id;

	private ImageFormat(int id) {
		this.id = id;
	}

	/** The format of a bitmap that was made in memory rather than read from a file. */
	public static ImageFormat getMemoryBmp() {
		return MEMORY_BMP;
	}

	public static ImageFormat getBmp() {
		return BMP;
	}

	public static ImageFormat getEmf() {
		return EMF;
	}

	public static ImageFormat getWmf() {
		return WMF;
	}

	public static ImageFormat getJpeg() {
		return JPEG;
	}

	public static ImageFormat getPng() {
		return PNG;
	}

	public static ImageFormat getGif() {
		return GIF;
	}

	public static ImageFormat getTiff() {
		return TIFF;
	}

	public static ImageFormat getExif() {
		return EXIF;
	}

	/** The format images are saved in when no other is asked for: PNG. */
	public static ImageFormat getDefaultFormat() {
		// Same instance as getPng, so the two compare equal.
		return PNG;
	}

	public ImageFormat cloneValue() {
		// Returning this is enough because id is final and nothing else can change.
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ImageFormat && ((ImageFormat) obj).id == id;
	}

	@Override
	public int hashCode() {
		return id;
	}

	/**
	 * try_, void_, else_, long_, new_, case_ and this_ return the same instances as getBmp,
	 * getEmf, getJpeg, getPng, getGif, getTiff and getExif.
	 */
	public static ImageFormat try_() {
		return BMP;
	}

	public static ImageFormat void_() {
		return EMF;
	}

	public static ImageFormat else_() {
		return JPEG;
	}

	public static ImageFormat long_() {
		return PNG;
	}

	public static ImageFormat new_() {
		return GIF;
	}

	public static ImageFormat case_() {
		return TIFF;
	}

	public static ImageFormat this_() {
		return EXIF;
	}
}
