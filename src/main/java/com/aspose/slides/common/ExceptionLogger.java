/*
 * Writes a caught runtime exception at WARNING level, with its message and stack trace, to a
 * java.util.logging logger named after this class.
 */
package com.aspose.slides.common;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs errors that are caught and not passed on.
 */
public final class ExceptionLogger
{
	private static final Logger LOGGER = Logger.getLogger(ExceptionLogger.class.getName());

	private ExceptionLogger()
	{
	}

	public static void log(RuntimeException e)
	{
		LOGGER.log(Level.WARNING, e.getMessage(), e);
	}
}
