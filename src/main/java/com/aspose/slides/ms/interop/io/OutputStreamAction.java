/*
 * Pairs a Java OutputStream with work that writes to a Stream. StreamBridge.run wraps getOutput in
 * a Stream and passes that Stream to execute.
 */
package com.aspose.slides.ms.interop.io;

import com.aspose.slides.ms.system.io.Stream;

import java.io.OutputStream;

/**
 * Work that writes to a stream, run by StreamBridge against a Java output stream.
 */
public abstract class OutputStreamAction {

	private final OutputStream output;

	protected OutputStreamAction(OutputStream output) {
		this.output = output;
	}

	public final OutputStream getOutput() {
		return output;
	}

	public abstract void execute(Stream stream);
}
