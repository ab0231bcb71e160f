/*
 * Groups a font type code with its entries. The single-source constructor wraps one entry with the
 * given format. The varargs constructor keeps the array as passed, so later changes to it show
 * through getEntries.
 */
package com.aspose.truetype;

/**
 *  Font file: one or more entries of font data.
 */
public class FontFile
{
	private int fontType;
	private FontFileEntry[] entries;

	public FontFile(int fontType, String format, DataSource source)
	{
		this.fontType = fontType;
		this.entries = new FontFileEntry[]{new FontFileEntry(format, source)};
	}

	/**
	 *  A font made of several parts, e.g. a PFB program with its AFM metrics.
	 */
	public FontFile(int fontType, FontFileEntry... entries)
	{
		this.fontType = fontType;
		this.entries = entries;
	}

	public int getFontType()
	{
		return fontType;
	}

	public FontFileEntry[] getEntries()
	{
		return entries;
	}
}
