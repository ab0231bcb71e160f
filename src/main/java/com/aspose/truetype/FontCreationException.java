/*
 * Unchecked FontException for a font that could not be created, with or without a cause.
 */
package com.aspose.truetype;

/**
 *  A font could not be created.
 */
public class FontCreationException extends FontException
{
	public FontCreationException(String message)
	{
		super(message);
	}

	public FontCreationException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
