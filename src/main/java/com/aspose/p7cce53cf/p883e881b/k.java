/*
 * Chooses fonts statically for a character object: its specs give families, size and weight, and
 * the catalog is asked one family at a time.
 */
package com.aspose.p7cce53cf.p883e881b;

import com.aspose.fo.properties.PropertyValue;
import com.aspose.fop.fonts.Font;
import com.aspose.fop.fonts.FontInfo;
import com.aspose.p7cce53cf.p2cbca448.pa2137a2a.i;
import com.aspose.render.dom.style.SpecProvider;

/**
 * Picks the font text is set in.
 */
public final class k {
	private k() {
	}

	/**
	 * The font of a character object at its size and weight: that of the first of its families
	 * that has a glyph for the character, else that of its first family.
	 */
	public static Font do__3(i character, PropertyValue context) {
		FontInfo catalog = character.getMetrics().getFontCatalog();
		SpecProvider specs = character.getSpecs();
		String[] families = specs.getFamilies(catalog);
		int size = specs.size.resolve(context);
		char c = character.interface_();
		for (String family : families) {
			Font font = catalog.selectFont(family, size, specs.getWeight());
			if (font != null && font.hasChar(c)) {
				return font;
			}
		}
		// Used when no family gave a font holding the glyph, so the first family's font is taken
		// anyway. Families must not be empty here.
		return catalog.selectFont(families[0], size, specs.getWeight());
	}
}
