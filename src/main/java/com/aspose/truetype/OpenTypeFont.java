/*
 * Type1Font subclass that adds nothing beyond being built with its owning FontFile.
 */
package com.aspose.truetype;

/**
 *  Font known from its metrics only (AFM or PFM without program): names, encoding, widths and
 *  kern pairs.
 */
public class OpenTypeFont extends Type1Font
{
	public OpenTypeFont(FontFile owner)
	{
		super(owner);
	}
}
