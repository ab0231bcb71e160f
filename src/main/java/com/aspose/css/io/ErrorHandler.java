package com.aspose.css.io;

/**
 * Receives the errors found while parsing. error is a recoverable fault, fatalError one that ends
 * the parse.
 */
public interface ErrorHandler
{
	void error(CssException exception);

	void fatalError(CssException exception);
}
