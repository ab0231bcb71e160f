/*
 * Offers one shared trace writer through three equivalent accessors; each line goes to whatever
 * System.err is at the moment of the call, with null printed as an empty line.
 */
package com.aspose.slides.ms.system;

/**
 * The diagnostic trace writer. Lines go to the standard error stream.
 */
public final class DebugLog {

	private static final DebugLog INSTANCE = new DebugLog();

	private DebugLog() {
	}

	public static DebugLog getInstance() {
		return INSTANCE;
	}

	public static DebugLog getWriter() {
		return INSTANCE;
	}

	public static DebugLog if__2() {
		return INSTANCE;
	}

	public void writeLine(String text) {
		System.err.println(text == null ? "" : text);
	}

	public void if__10(String text) {
		writeLine(text);
	}
}
