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

	protected FontFile(int fontType)
	{
		this.fontType = fontType;
		this.entries = new FontFileEntry[0];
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
