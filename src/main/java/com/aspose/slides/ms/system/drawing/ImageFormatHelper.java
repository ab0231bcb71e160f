/*
 * Classifies image formats as metafile or not, and checks raw bytes for an EMF or WMF signature so
 * that Bitmap can send such data to a metafile renderer instead of ImageIO.
 */
package com.aspose.slides.ms.system.drawing;

import com.aspose.slides.ms.system.drawing.imaging.ImageFormat;

/**
 * Tests on image formats.
 */
public final class ImageFormatHelper {

	private ImageFormatHelper() {
	}

	/** True for the metafile formats, EMF and WMF. */
	public static boolean isVectorFormat(ImageFormat format) {
		return ImageFormat.getEmf().equals(format) || ImageFormat.getWmf().equals(format);
	}

	/** EMF or WMF (placeable or not) when the data starts as one, else null. */
	public static ImageFormat metafileFormat(byte[] data) {
		// EMF requires a leading 32-bit little-endian value of 1 and the characters ' EMF' at
		// offset 40, so fewer than 44 bytes can never match.
		if (data.length >= 44 && (data[0] & 0xFF) == 1 && data[1] == 0 && data[2] == 0 && data[3] == 0
				&& data[40] == ' ' && data[41] == 'E' && data[42] == 'M' && data[43] == 'F') {
			return ImageFormat.getEmf();
		}
		// && binds tighter than ||, so the test accepts either one fixed four-byte header or a
		// header of 1 or 2 followed by 0, 9, 0; input under 4 bytes returns null.
		if (data.length >= 4 && ((data[0] & 0xFF) == 0xD7 && (data[1] & 0xFF) == 0xCD && (data[2] & 0xFF) == 0xC6
				&& (data[3] & 0xFF) == 0x9A || (data[0] == 1 || data[0] == 2) && data[1] == 0 && data[2] == 9
				&& data[3] == 0)) {
			return ImageFormat.getWmf();
		}
		return null;
	}
}
