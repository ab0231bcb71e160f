/*
 * Hands out a string once: readToEnd returns it and keeps an empty string, so a second call
 * returns nothing.
 */
package com.aspose.slides.ms.system.io;

/**
 * A reader over a string.
 */
public class StringReader {

	private String text;

	public StringReader(String text) {
		this.text = text;
	}

	/**
	 * Returns the rest of the text; the reader is then at its end.
	 */
	public String readToEnd() {
		String rest = text;
		text = "";
		return rest;
	}
}
