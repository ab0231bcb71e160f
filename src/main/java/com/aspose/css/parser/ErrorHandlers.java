/*
 * Supplies one shared ErrorHandler whose error and fatalError callbacks both do nothing, so
 * reported faults are dropped.
 */
package com.aspose.css.parser;

import com.aspose.css.io.CssException;
import com.aspose.css.io.ErrorHandler;

/**
 * Error handlers for engines that are given none.
 */
public final class ErrorHandlers
{
	/**
	 * A single stateless instance, so every caller of getDefault shares it.
	 */
	private static final ErrorHandler DEFAULT = new ErrorHandler()
	{
		@Override
		public void error(CssException exception)
		{
		}

		@Override
		public void fatalError(CssException exception)
		{
		}
	};

	private ErrorHandlers()
	{
	}

	/**
	 * A handler that ignores every error, as browsers pass over faulty style.
	 */
	public static ErrorHandler getDefault()
	{
		return DEFAULT;
	}
}
