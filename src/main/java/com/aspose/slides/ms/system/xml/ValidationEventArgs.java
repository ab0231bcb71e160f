/*
 * An immutable record of one validation problem, created only within this package and read through
 * for_ (severity) and if__2 (message).
 */
package com.aspose.slides.ms.system.xml;

/**
 * One validation problem: its severity (0 error, 1 warning) and message.
 */
public class ValidationEventArgs {

	private final int severity;
	private final String message;

	ValidationEventArgs(int severity, String message) {
		this.severity = severity;
		this.message = message;
	}

	public final int for_() {
		return severity;
	}

	public final String if__2() {
		return message;
	}
}
