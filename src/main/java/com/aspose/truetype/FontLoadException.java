/*
 * Unchecked FontException raised when no font program of a file could be loaded.
 */
package com.aspose.truetype;

/**
 *  No font program of a file could be loaded.
 */
public class FontLoadException extends FontException
{
	public FontLoadException(String message)
	{
		super(message);
	}

	public FontLoadException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
