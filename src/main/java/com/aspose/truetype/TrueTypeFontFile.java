package com.aspose.truetype;

/**
 *  Font stream whose glyphs are each read from their own data.
 */
public class TrueTypeFontFile extends FontStream
{
	public TrueTypeFontFile(FontFileEntry entry, TrueTypeFont font, TableDirectory tables)
	{
		super(entry, font, tables);
	}
}
