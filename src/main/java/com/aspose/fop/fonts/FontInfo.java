/*
 * Maps keys to typefaces, and family/style/weight triplets to keys. Collections fill both maps
 * through addMetrics and addFontProperties. Lookups then turn a triplet into a key and the key
 * into a Font. Only the family is lowercased in a triplet, so family lookups ignore case while
 * style lookups do not.
 */
package com.aspose.fop.fonts;

import com.aspose.slides.Collections.Generic.Dictionary;

/**
 * The fonts of a document by key, and the key for each family, style and weight.
 */
public class FontInfo {
	private final Dictionary<String, Typeface> fonts = new Dictionary<>();
	private final Dictionary<String, String> triplets = new Dictionary<>();

	public void addMetrics(String key, Typeface typeface) {
		fonts.set_Item(key, typeface);
	}

	public void addFontProperties(String key, String family, String style, int weight) {
		// A later key for the same triplet replaces the earlier one.
		triplets.set_Item(triplet(family, style, weight), key);
	}

	private static String triplet(String family, String style, int weight) {
		return family.toLowerCase() + "," + style + "," + weight;
	}

	public Dictionary<String, Typeface> getFonts() {
		return fonts;
	}

	/**
	 * The key of the font, or null when none was set up for it.
	 */
	public String fontLookup(String family, String style, int weight) {
		String triplet = triplet(family, style, weight);
		return triplets.containsKey(triplet) ? triplets.get_Item(triplet) : null;
	}

	public Font getFontInstance(String key, int size, int variant) {
		return new Font(key, fonts.get_Item(key), size, variant);
	}

	/**
	 * The font of the family at the size and weight: the normal style at that weight, else at
	 * weight 400, else the first font set up; null when none is.
	 */
	public Font selectFont(String family, int size, int weight) {
		String key = fontLookup(family, "normal", weight);
		if (key == null) {
			key = fontLookup(family, "normal", 400);
		}
		if (key == null) {
			// Takes whichever key the dictionary enumerates first; the loop stops after one key.
			for (String first : fonts.getKeys()) {
				key = first;
				break;
			}
		}
		// The variant is always 0 here, so selectFont never returns small caps.
		return key == null ? null : getFontInstance(key, size, 0);
	}

	public Font measure(String family, int size, int weight) {
		return selectFont(family, size, weight);
	}

	public Font do__11(com.aspose.p7cce53cf.p883e881b.l triplet, int size, int weight) {
		return selectFont(triplet.do__2(), size, weight);
	}
}
