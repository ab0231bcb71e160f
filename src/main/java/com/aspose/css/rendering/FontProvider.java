package com.aspose.css.rendering;

import com.aspose.css.core.CssFontFaceRule;

/**
 * Finds the @font-face rule that supplies a font family.
 */
public interface FontProvider
{
	/**
	 * The last @font-face rule registered for the family (case ignored); null when there is none.
	 */
	CssFontFaceRule findFontFace(String family);
}
