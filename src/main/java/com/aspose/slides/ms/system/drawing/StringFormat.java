/*
 * Holds one int of layout flags. Because the constructor is private, instances come only from
 * genericTypographic or copy.
 */
package com.aspose.slides.ms.system.drawing;

/**
 * Text layout options; the flags are .NET StringFormatFlags values.
 */
public class StringFormat {

	private int formatFlags;

	private StringFormat() {
	}

	/**
	 * The typographic layout: FitBlackBox, LineLimit and NoClip, with no trimming or padding.
	 */
	public static StringFormat genericTypographic() {
		StringFormat format = new StringFormat();
		// The three bits combine to 0x6004.
		format.formatFlags = 0x0004 | 0x2000 | 0x4000;
		return format;
	}

	public int getFormatFlags() {
		return formatFlags;
	}

	public StringFormat copy() {
		StringFormat format = new StringFormat();
		copyTo(format);
		return format;
	}

	public void copyTo(StringFormat dst) {
		dst.formatFlags = formatFlags;
	}
}
