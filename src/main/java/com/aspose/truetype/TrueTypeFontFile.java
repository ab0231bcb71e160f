package com.aspose.truetype;

/**
 *  Font stream of a CID-keyed CFF font, whose glyphs are each read from their own charstring.
 */
public class TrueTypeFontFile extends FontStream
{
	private CffFontFile file;

	public TrueTypeFontFile(CffFontFile file, TrueTypeFont font, TableDirectory tables)
	{
		super(file.getEntries()[0], font, tables);
		this.file = file;
	}

	/**
	 *  The charstring of glyph n; null when the font has no such glyph.
	 */
	@Override
	public DataSource getGlyphSource(int n)
	{
		CffFontFile.CharStringInfo info = (CffFontFile.CharStringInfo)file.getCharStrings().get_Item(n);
		return info != null ? new ByteArrayDataSource(info.getData()) : null;
	}
}
