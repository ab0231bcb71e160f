/*
 * Signals a script missing from a layout table, carrying only a message.
 */
package com.aspose.truetype;

/**
 *  The layout table has no such script.
 */
public class ScriptNotFoundException extends LayoutException
{
	public ScriptNotFoundException(String message)
	{
		super(message);
	}
}
