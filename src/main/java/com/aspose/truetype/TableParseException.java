/*
 * Exception for a font table that could not be parsed, built from a message alone or a message
 * with its cause, and handled like any other FontParseException.
 */
package com.aspose.truetype;

/**
 *  A table of the font could not be parsed.
 */
public class TableParseException extends FontParseException
{
	public TableParseException(String message)
	{
		super(message);
	}

	public TableParseException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
