/*
 * Raised when layout data such as a GSUB or GPOS table is missing.
 */
package com.aspose.truetype;

/**
 *  OpenType layout data could not be applied.
 */
public class LayoutException extends FontException
{
	public LayoutException(String message)
	{
		super(message);
	}
}
