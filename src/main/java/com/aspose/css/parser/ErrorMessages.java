/*
 * Wraps a runtime exception in a CssException, passing the original along.
 */
package com.aspose.css.parser;

import com.aspose.css.io.CssException;

/**
 * Turns faults met while computing style into the errors handlers receive.
 */
public final class ErrorMessages
{
	private ErrorMessages()
	{
	}

	public static CssException fromException(RuntimeException exception)
	{
		String message = exception.getMessage();
		// A missing message falls back to the class name, e.g. "NullPointerException".
		return new CssException(message == null ? exception.getClass().getSimpleName() : message, exception);
	}
}
