/*
 * Gives shared writers for standard output and error, each a thin wrapper that prints one line per
 * call and prints "" for null.
 */
package com.aspose.slides.ms.system;

import java.io.PrintStream;

/**
 * The standard output and error streams.
 */
public final class Console {

	/**
	 * Each writer keeps the stream that System.out or System.err held when Console was first
	 * initialised, so a later System.setOut is not seen.
	 */
	private static final Writer OUT = new Writer(System.out);
	private static final Writer ERROR = new Writer(System.err);

	private Console() {
	}

	public static Writer getOut() {
		return OUT;
	}

	public static Writer getError() {
		return ERROR;
	}

	/**
	 * Writes the value's text to the standard output; null writes an empty line.
	 */
	public static void writeLine(Object value) {
		OUT.writeLine(value == null ? "" : value.toString());
	}

	public static final class Writer {

		private final PrintStream stream;

		Writer(PrintStream stream) {
			this.stream = stream;
		}

		public void writeLine(String text) {
			stream.println(text == null ? "" : text);
		}
	}
}
