/*
 * Carries only a message, handed unchanged to CssException.
 */
package com.aspose.css.io;

/**
 * Text that does not follow the CSS grammar.
 */
public class SyntaxException extends CssException
{
	public SyntaxException(String message)
	{
		super(message);
	}
}
