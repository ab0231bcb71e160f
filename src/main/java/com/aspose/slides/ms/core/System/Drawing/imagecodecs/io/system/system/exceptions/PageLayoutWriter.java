/*
 * An unchecked exception with a message and an optional cause, so callers need not declare it in
 * throws clauses.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.exceptions;

/**
 Thrown when a raster operation on the image cache fails.
*/
public class PageLayoutWriter extends RuntimeException
{
	public PageLayoutWriter(String message)
	{
		super(message);
	}

	public PageLayoutWriter(String message, Throwable cause)
	{
		super(message, cause);
	}
}
