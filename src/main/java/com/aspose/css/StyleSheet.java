/*
 * A style sheet, known here only by the address it came from.
 */
package com.aspose.css;

/**
 * A style sheet.
 */
public interface StyleSheet
{
	String getHref();
}
