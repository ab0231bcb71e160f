/*
 * Feeds @font-face rules into a shared FontCache and answers lookups from it, so a later rule for
 * the same family replaces an earlier one.
 */
package com.aspose.css.rendering;

import com.aspose.css.core.CssFontFaceRule;
import com.aspose.css.io.LexicalUnit;

/**
 * Registers the @font-face rules of a document's style sheets by the family they declare.
 */
public class FontManager implements FontProvider
{
	private final FontCache cache;

	public FontManager(FontCache cache)
	{
		this.cache = cache;
	}

	/**
	 * A rule without a font-family descriptor supplies no family and is skipped.
	 */
	public final void addFontFace(CssFontFaceRule rule)
	{
		LexicalUnit family = rule.getStyle().getPropertyUnit("font-family");
		if (family == null)
		{
			return;
		}
		// The key is the unit's string value for type 36, otherwise the text of the whole unit
		// chain; FontCache lowercases it.
		cache.put(family.getLexicalUnitType() == 36 ? family.getStringValue() : LexicalUnit.chainText(family), rule);
	}

	@Override
	public final CssFontFaceRule findFontFace(String family)
	{
		return cache.get(family);
	}
}
