/*
 * An Encoding fixed to UTF-16 little-endian: getBytes writes two bytes per char with no byte order
 * mark, and getWebName reports "utf-16".
 */
package com.aspose.slides.ms.system.text;

import java.nio.charset.StandardCharsets;

/**
 * UTF-16 in little-endian byte order, without a byte order mark.
 */
public class UnicodeEncoding extends Encoding {

	public UnicodeEncoding() {
		super(StandardCharsets.UTF_16LE);
	}
}
