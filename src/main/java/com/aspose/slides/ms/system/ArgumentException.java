/*
 * An unchecked argument error whose message can carry the parameter name.
 */
package com.aspose.slides.ms.system;

public class ArgumentException extends RuntimeException {
	public ArgumentException() {
	}

	public ArgumentException(String message) {
		super(message);
	}

	/**
	 * The parameter name is appended to the message the way .NET does.
	 */
	public ArgumentException(String message, String paramName) {
		// For message "Bad" and name "x" the text is "Bad (Parameter 'x')"; a null name leaves the
		// message unchanged.
		super(paramName == null ? message : message + " (Parameter '" + paramName + "')");
	}
}
