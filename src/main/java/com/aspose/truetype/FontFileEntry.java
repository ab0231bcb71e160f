/*
 * Pairs a data source with its format string; getFileType returns the same value, which can be
 * null, as in FontBase.open for type 0.
 */
package com.aspose.truetype;

/**
 *  One font program of a font file, with its format ("ttf", "otf", "woff"...).
 */
public class FontFileEntry
{
	private String format;
	private DataSource dataSource;

	public FontFileEntry(String format, DataSource dataSource)
	{
		this.format = format;
		this.dataSource = dataSource;
	}

	public String getFormat()
	{
		return format;
	}

	public String getFileType()
	{
		return getFormat();
	}

	public DataSource getDataSource()
	{
		return dataSource;
	}
}
