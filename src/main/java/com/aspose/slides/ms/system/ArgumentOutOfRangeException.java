/*
 * Signals an argument outside its range, building on ArgumentException's message and name
 * handling.
 */
package com.aspose.slides.ms.system;

public class ArgumentOutOfRangeException extends ArgumentException {
	public ArgumentOutOfRangeException(String paramName) {
		super(paramName);
	}

	/**
	 * Takes the parameter name first, as in .NET.
	 */
	public ArgumentOutOfRangeException(String paramName, String message) {
		// Swaps the arguments into ArgumentException's (message, name) order.
		super(message, paramName);
	}
}
