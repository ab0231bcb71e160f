/*
 * Wraps a Java Charset to convert between strings and bytes. All the static accessors return one
 * shared UTF-8 instance. Other encodings come from subclasses through the protected constructor,
 * as UnicodeEncoding does for UTF-16 little-endian. getBytes never adds a byte order mark.
 */
package com.aspose.slides.ms.system.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * A character encoding. The default encoding is UTF-8, written without a byte order mark.
 */
public class Encoding {

	private static final Encoding UTF8 = new Encoding(StandardCharsets.UTF_8);

	private final Charset charset;

	protected Encoding(Charset charset) {
		this.charset = charset;
	}

	public static Encoding utf8() {
		return UTF8;
	}

	public static Encoding getUtf8() {
		return UTF8;
	}

	public static Encoding float_() {
		return UTF8;
	}

	public static Encoding getDefault() {
		return UTF8;
	}

	public static Encoding getDefaultEncoding() {
		return UTF8;
	}

	public static Encoding getInstance() {
		return UTF8;
	}

	public static Encoding while_() {
		return UTF8;
	}

	/**
	 * The name of the encoding as used on the web, e.g. "utf-8".
	 */
	public String getWebName() {
		// UTF-16LE is reported as "utf-16". Any other charset gives its Java name in lower case,
		// so UTF-8 gives "utf-8". The ROOT locale keeps the lower-casing the same under every
		// default locale.
		return charset == StandardCharsets.UTF_16LE ? "utf-16" : charset.name().toLowerCase(java.util.Locale.ROOT);
	}

	public byte[] getBytes(String text) {
		return text.getBytes(charset);
	}

	public byte[] getBytes(char[] chars) {
		return getBytes(new String(chars));
	}

	public String getString(byte[] data) {
		// Malformed bytes are replaced with the replacement character instead of raising an error,
		// as new String always does.
		return new String(data, charset);
	}

	public String for__5(byte[] data) {
		return getString(data);
	}

	public String decodeText(byte[] data) {
		return getString(data);
	}
}
