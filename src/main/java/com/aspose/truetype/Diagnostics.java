/*
 * Process-wide singleton whose only state is one FontLogger, created with the class, so every
 * caller shares the same logger.
 */
package com.aspose.truetype;

/**
 *  Diagnostics of the font reader.
 */
public final class Diagnostics
{
	private static final Diagnostics INSTANCE = new Diagnostics();

	private final FontLogger logger = new FontLogger();

	public static Diagnostics getInstance()
	{
		return INSTANCE;
	}

	public FontLogger getLogger()
	{
		return logger;
	}
}
