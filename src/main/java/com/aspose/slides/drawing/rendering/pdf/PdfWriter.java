/*
 * Serialises PDF objects to a stream and counts the bytes itself, so each object's start offset
 * can go into the cross-reference table at the end. beginObject records the offset and makes the
 * object current. After setSecurityHandler, the current object decides the key that formatString
 * and writeStream encrypt with. Callers write dictionaries and streams through the entry helpers,
 * then call writeTrailer once with the highest object number.
 */
package com.aspose.slides.drawing.rendering.pdf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.PdfUtil;
import com.aspose.slides.internal.system.Rc4Cipher;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.io.Stream;

import com.aspose.slides.p6a2feef8.p883e881b.pa5e0ff62.pf4dd765c.StandardSecurityHandler;

import java.nio.charset.StandardCharsets;

/**
 * Writes PDF objects to a stream and keeps the offset of each object for the cross-reference
 * table. With a security handler, the streams and strings of each object are encrypted with that
 * object's key.
 */
public class PdfWriter {
	private final Stream stream;
	/**
	 * Index n-1 holds the offset of object n; -1 marks a number for which no object was written.
	 */
	private final List<Long> offsets = new List<Long>();
	/**
	 * Counts the bytes written through this writer, so offsets are measured from where the writer
	 * started, not from the stream's own position.
	 */
	private long position;
	private StandardSecurityHandler security;
	private SecurityHandlerBase current;

	public PdfWriter(Stream stream) {
		this.stream = stream;
	}

	public final long getPosition() {
		return this.position;
	}

	public final void setSecurityHandler(StandardSecurityHandler value) {
		this.security = value;
	}

	public final void beginObject(SecurityHandlerBase object) {
		this.current = object;
		int number = object.getObjectNumber();
		// Objects may come in any order. Beginning object 5 when two offsets are known appends
		// three -1 entries, then sets the fifth entry to the current position.
		while (this.offsets.size() < number) {
			this.offsets.addItem(-1L);
		}
		this.offsets.set_Item(number - 1, this.position);
		this.writeRaw(number + " 0 obj");
	}

	public final void endObject() {
		this.writeRaw("endobj");
	}

	public final void beginDictionary() {
		this.writeRaw("<<");
	}

	public final void endDictionary() {
		this.writeRaw(">>");
	}

	public final void writeKey(String key) {
		// No line end is written, so the next value stays on the key's line, as in PagesRoot's
		// /Resources << line.
		this.write(key + " ");
	}

	public final void writeEntry(String key, String value) {
		this.writeRaw(key + " " + value);
	}

	public final void writeIntEntry(String key, int value) {
		this.writeRaw(key + " " + value);
	}

	public final void writeRectangle(String key, RectangleF rect) {
		this.writeRaw(key + " [" + formatNumber(rect.getLeft()) + " " + formatNumber(rect.getTop()) + " "
				+ formatNumber(rect.getRight()) + " " + formatNumber(rect.getBottom()) + "]");
	}

	public final void writeFormat(String format, Object... args) {
		this.writeRaw(StringHelper.format(format, args));
	}

	/** Writes the text and a line end. */
	public final void writeRaw(String text) {
		this.write(text + "\n");
	}

	public final void write(String text) {
		this.write(text.getBytes(StandardCharsets.ISO_8859_1));
	}

	public final void write(byte[] data) {
		this.stream.write(data, 0, data.length);
		this.position += data.length;
	}

	/** The data as the current object holds it: encrypted when there is a security handler. */
	private byte[] encrypt(byte[] data) {
		// The security handler's own object is written as is; every other object is encrypted.
		if (this.security == null || this.current == this.security) {
			return data;
		}
		Rc4Cipher rc4 = new Rc4Cipher();
		// The key is derived from the current object's number with generation 0, so beginObject
		// must come first.
		rc4.setKey(this.security.computeObjectKey(this.current.getObjectNumber(), 0).getKey());
		// The cipher works on a clone, so the caller's array is never passed to it.
		byte[] result = data.clone();
		rc4.transform(result);
		return result;
	}

	/** The text as a string of the current object: a literal, or hex when encrypted. */
	public final String formatString(String text) {
		if (this.security != null) {
			// Encrypted bytes can take any value, so they are written as hex rather than as an
			// escaped literal.
			return "<" + PdfUtil.toHexString(this.encrypt(text.getBytes(StandardCharsets.ISO_8859_1))) + ">";
		}
		StringBuilder out = new StringBuilder("(");
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Parentheses and backslashes get a backslash in front: a(b\c becomes (a\(b\\c).
			if (c == '(' || c == ')' || c == '\\') {
				out.append('\\');
			}
			out.append(c);
		}
		return out.append(')').toString();
	}

	/** Writes a stream body: its length entry ends the dictionary the caller began. */
	public final void writeStream(byte[] data) {
		// Encrypting first makes /Length the size of the bytes that are actually written.
		data = this.encrypt(data);
		this.writeIntEntry("/Length", data.length);
		this.endDictionary();
		this.writeRaw("stream");
		this.write(data);
		// The leading line end separates the data from endstream even when the data does not end
		// with one.
		this.writeRaw("\nendstream");
	}

	/** Writes the cross-reference table and the trailer; object numbers run from 1 to count. */
	public final void writeTrailer(int count, String root, String info, String extra) {
		while (this.offsets.size() < count) {
			this.offsets.addItem(-1L);
		}
		long start = this.position;
		this.writeRaw("xref");
		this.writeRaw("0 " + (count + 1));
		// Object 0 heads the free list with generation 65535. Every line is exactly 20 bytes,
		// counting its CR LF, as the table format needs.
		StringBuilder table = new StringBuilder("0000000000 65535 f\r\n");
		for (int i = 0; i < count; i++) {
			long offset = this.offsets.get_Item(i);
			// Unwritten numbers become free entries. With count 3 and object 2 never begun, the
			// header reads 0 4 and the table has objects 0 and 2 free, and 1 and 3 with their
			// offsets.
			table.append(offset < 0 ? "0000000000 65535 f\r\n" : String.format("%010d 00000 n\r\n", offset));
		}
		this.write(table.toString());
		this.writeRaw("trailer");
		this.beginDictionary();
		this.writeIntEntry("/Size", count + 1);
		this.writeEntry("/Root", root);
		if (info != null) {
			this.writeEntry("/Info", info);
		}
		if (extra != null) {
			// Written as is inside the trailer dictionary, so it must already be formatted as
			// entries.
			this.writeRaw(extra);
		}
		this.endDictionary();
		this.writeRaw("startxref");
		// The offset of the xref keyword, taken before that keyword was written.
		this.writeRaw(Long.toString(start));
		this.write("%%EOF\n");
	}

	/** A number as PDF writes it: at most four decimals, no exponent, no trailing zeros. */
	public static String formatNumber(float value) {
		// Whole values below 1e9 print as integers, so 3.0 gives 3. Other values are rounded half
		// up to four decimals: 2.00004 gives 2 and 1.23456 gives 1.2346. toPlainString keeps large
		// values such as 3e9 free of exponents.
		if (value == Math.rint(value) && Math.abs(value) < 1e9f) {
			return Long.toString((long) value);
		}
		// NaN and infinities reach the BigDecimal constructor, which throws NumberFormatException.
		String text = new java.math.BigDecimal(value).setScale(4, java.math.RoundingMode.HALF_UP)
				.stripTrailingZeros().toPlainString();
		return text.equals("-0") ? "0" : text;
	}
}
