/*
 * Signals an aborted hinting program, carrying a fixed message.
 */
package com.aspose.truetype;

/**
 *  Aborts a hinting program.
 */
public class HintingException extends FontException
{
	public HintingException()
	{
		super("hinting aborted");
	}
}
