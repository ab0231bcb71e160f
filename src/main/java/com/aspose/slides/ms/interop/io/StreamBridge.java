/*
 * Lets an OutputStreamAction write through the Stream API to a Java output stream in one call.
 */
package com.aspose.slides.ms.interop.io;

import com.aspose.slides.ms.system.io.Stream;

public final class StreamBridge {

	private StreamBridge() {
	}

	/**
	 * Runs the action on a stream that writes through to its output, then flushes the output. The
	 * output is left open.
	 */
	public static void run(OutputStreamAction action) {
		Stream stream = Stream.fromJava(action.getOutput());
		action.execute(stream);
		// The flush runs only after execute returns normally; if execute throws, nothing is
		// flushed and the exception propagates to the caller.
		stream.flush();
	}
}
