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
}
