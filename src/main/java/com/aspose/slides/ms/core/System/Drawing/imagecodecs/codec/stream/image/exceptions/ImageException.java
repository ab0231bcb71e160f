/*
 * An unchecked exception carrying a message and, if given, the cause behind it.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.exceptions;

/**
 Thrown when an image operation cannot be done.
*/
public class ImageException extends RuntimeException
{
	public ImageException(String message)
	{
		super(message);
	}

	public ImageException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
