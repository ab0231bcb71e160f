package com.aspose.css.fontface;

/**
 * One entry of the src descriptor of a font face: a local font name, or a URL with its format
 * hint (empty when none is given).
 */
public class FontSource
{
	private final String source;
	private final String format;
	private final boolean local;

	public FontSource(String source, String format, boolean local)
	{
		this.source = source;
		this.format = format;
		this.local = local;
	}

	public final String getSource()
	{
		return source;
	}

	public final String getFormat()
	{
		return format;
	}

	public final boolean isLocal()
	{
		return local;
	}
}
