/*
 * Common face of every rule kind in a sheet: its numeric type, its text form and the sheet that
 * owns it.
 */
package com.aspose.css;

/**
 * A rule of a style sheet. getType gives the DOM Level 2 rule type.
 */
public interface CssRule
{
	int getType();

	String getCssText();

	/**
	 * The sheet that holds the rule, directly or inside a grouping rule.
	 */
	StyleSheet getParentStyleSheet();
}
