/*
 * Single accessor; a string such as "print" suits MediaQuery.matches, which compares types
 * ignoring case.
 */
package com.aspose.css.engine;

/**
 * The output device style is computed for; its media type selects @media and @import rules.
 */
public interface Device
{
	String getMediaType();
}
