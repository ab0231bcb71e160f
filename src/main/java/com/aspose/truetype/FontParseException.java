/*
 * Unchecked FontException for font data that could not be parsed, with or without a cause.
 */
package com.aspose.truetype;

/**
 *  The font data could not be parsed.
 */
public class FontParseException extends FontException
{
	public FontParseException(String message)
	{
		super(message);
	}

	public FontParseException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
