/*
 * Wraps a Java StringBuilder behind .NET-style methods that return the builder for chaining.
 * Strings, chars, ints and longs go in as Java writes them. Floats, doubles, booleans and other
 * objects are boxed and passed through NumberFormatter.toText, so their text follows that
 * formatter. A null string appends nothing, and lines end with a single \n on every platform.
 */
package com.aspose.slides.ms.system.text;

import com.aspose.slides.ms.system.NumberFormatter;
import com.aspose.slides.ms.system.StringHelper;

/**
 * A mutable string, as .NET's StringBuilder: the append methods return the builder, and numbers
 * are written as .NET writes them.
 */
public class TextBuilder {

	/**
	 * A fixed newline is used instead of the platform's line separator, so the output is the same
	 * on every system.
	 */
	private static final String NEW_LINE = "\n";

	private final StringBuilder builder;

	public TextBuilder() {
		builder = new StringBuilder();
	}

	public TextBuilder(String value) {
		// A null initial value starts the builder empty instead of throwing.
		builder = new StringBuilder(value == null ? "" : value);
	}

	public TextBuilder(int capacity) {
		builder = new StringBuilder(capacity);
	}

	public TextBuilder append(Object value) {
		builder.append(NumberFormatter.toText(value));
		return this;
	}

	public TextBuilder append(String value) {
		// A null string is skipped, so append((String) null) leaves the text unchanged.
		if (value != null) {
			builder.append(value);
		}
		return this;
	}

	public TextBuilder append(char value) {
		builder.append(value);
		return this;
	}

	public TextBuilder append(int value) {
		builder.append(value);
		return this;
	}

	public TextBuilder append(long value) {
		builder.append(value);
		return this;
	}

	public TextBuilder append(float value) {
		// Boxing sends the value to append(Object), so NumberFormatter.toText formats it instead
		// of Float.toString.
		return append(Float.valueOf(value));
	}

	public TextBuilder append(double value) {
		return append(Double.valueOf(value));
	}

	public TextBuilder append(boolean value) {
		return append(Boolean.valueOf(value));
	}

	public TextBuilder appendChar(char value) {
		return append(value);
	}

	public TextBuilder appendInt(int value) {
		return append(value);
	}

	public TextBuilder appendNumber(long value) {
		return append(value);
	}

	public TextBuilder appendObject(Object value) {
		return append(value);
	}

	public TextBuilder appendLine() {
		builder.append(NEW_LINE);
		return this;
	}

	public TextBuilder appendLine(String value) {
		// Appends the value (nothing for null), then the newline.
		return append(value).appendLine();
	}

	public TextBuilder appendFormat(String format, Object... args) {
		builder.append(StringHelper.format(format, args));
		return this;
	}

	public TextBuilder do__12(String value) {
		return append(value);
	}

	public TextBuilder do__21(char value) {
		return append(value);
	}

	public TextBuilder if__5(String value) {
		return appendLine(value);
	}

	public char charAt(int index) {
		return builder.charAt(index);
	}

	public int getLength() {
		return builder.length();
	}

	public int for_() {
		return getLength();
	}

	public void setLength(int length) {
		// A shorter length cuts the text; a longer one pads with '\0' characters, as
		// StringBuilder.setLength does.
		builder.setLength(length);
	}

	public void setCapacity(int capacity) {
		// This only grows the storage; a smaller value neither shrinks it nor cuts the text.
		builder.ensureCapacity(capacity);
	}

	/**
	 * Removes length characters starting at start.
	 */
	public TextBuilder remove(int start, int length) {
		// The second argument is a length, not an end index, so remove(2, 3) on "abcdefg" gives
		// "abfg".
		builder.delete(start, start + length);
		return this;
	}

	@Override
	public String toString() {
		return builder.toString();
	}

	public String toString(int start, int length) {
		// This also takes a start and a length, so toString(1, 3) on "abcdef" gives "bcd".
		return builder.substring(start, start + length);
	}
}
