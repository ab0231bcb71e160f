/*
 * Any property value, readable back as its CSS text.
 */
package com.aspose.css;

/**
 * A property value.
 */
public interface CssValue
{
	String getCssText();
}
