/*
 * Only passes its message on to CssException.
 */
package com.aspose.css.io;

/**
 * A selector that is well formed but not allowed where it stands.
 */
public class OutlineWriter extends CssException
{
	public OutlineWriter(String message)
	{
		super(message);
	}
}
