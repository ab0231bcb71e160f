package com.aspose.css.engine;

import com.aspose.css.io.ErrorHandler;

/**
 * The style engine a style sheet parser works for: where it reports errors and loads imports.
 */
public interface CssEngine
{
	ErrorHandler getErrorHandler();

	Configuration getConfiguration();
}
