/*
 * Sends font messages to the java.util.logging logger com.aspose.truetype: error logs at SEVERE,
 * warn at WARNING, and report logs a throwable with its stack trace at WARNING.
 */
package com.aspose.truetype;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *  Reports font reading problems.
 */
public class FontLogger
{
	private static final Logger LOG = Logger.getLogger("com.aspose.truetype");

	public static void error(String message)
	{
		LOG.severe(message);
	}

	public static void warn(String message)
	{
		LOG.warning(message);
	}

	/**
	 *  Where reported errors go.
	 */
	public FontLogger getTarget()
	{
		return this;
	}

	public void report(Throwable error)
	{
		LOG.log(Level.WARNING, error.getMessage(), error);
	}
}
