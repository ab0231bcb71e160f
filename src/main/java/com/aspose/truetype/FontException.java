/*
 * Unchecked base of the font errors, so callers do not have to declare them.
 */
package com.aspose.truetype;

/**
 *  Base of the font errors.
 */
public class FontException extends RuntimeException
{
	public FontException(String message)
	{
		super(message);
	}

	public FontException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
