/*
 * Identifies a glyph by its name. Equality and hashing follow the name, which must not be null.
 */
package com.aspose.truetype;

/**
 *  Glyph referenced by its PostScript name.
 */
public class GlyphName extends GlyphRef
{
	private String name;

	public GlyphName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof GlyphName && ((GlyphName)obj).name.equals(name);
	}

	@Override
	public int hashCode()
	{
		return name.hashCode();
	}
}
