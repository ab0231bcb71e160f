/*
 * Stores rules under lowercased family names so lookups ignore case; put replaces any earlier rule
 * for the same family.
 */
package com.aspose.css.rendering;

import com.aspose.css.core.CssFontFaceRule;

import java.util.HashMap;
import java.util.Locale;

/**
 * The @font-face rules known to an engine, by font family.
 */
public class FontCache
{
	private final HashMap<String, CssFontFaceRule> faces = new HashMap<String, CssFontFaceRule>();

	public final CssFontFaceRule get(String family)
	{
		// A null family gives null, while put has no such guard; "Arial" finds a rule put as
		// "ARIAL".
		return family == null ? null : faces.get(family.toLowerCase(Locale.ROOT));
	}

	public final void put(String family, CssFontFaceRule rule)
	{
		faces.put(family.toLowerCase(Locale.ROOT), rule);
	}
}
