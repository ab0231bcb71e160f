/*
 * Pairs a component glyph with the transform that places it inside a composite glyph; both are
 * fixed at construction.
 */
package com.aspose.truetype;

/**
 *  Component of a composite glyph.
 */
public class ComponentRef
{
	private Glyph glyph;
	private GlyphTransform transform;

	public ComponentRef(Glyph glyph, GlyphTransform transform)
	{
		this.glyph = glyph;
		this.transform = transform;
	}

	public Glyph getGlyph()
	{
		return glyph;
	}

	public GlyphTransform getTransform()
	{
		return transform;
	}
}
