/*
 * Returns the text as ShapedText after NFC composition, so e followed by U+0301 becomes U+00E9;
 * options is not read.
 */
package com.aspose.truetype;

import java.text.Normalizer;

/**
 *  Shaper for scripts without contextual forms: the text is composed (NFC), so a base and its
 *  marks take a precomposed glyph where Unicode has one.
 */
public class DefaultShaper
{
	public ShapedText shape(String text, int options)
	{
		return new ShapedText(Normalizer.normalize(text, Normalizer.Form.NFC));
	}
}
