/*
 * Lists the font family names that the local AWT graphics environment reports, wrapping each one
 * in an immutable FontFamily that holds just that name.
 */
package com.aspose.slides.ms.system.drawing;

import java.awt.GraphicsEnvironment;
import java.util.Locale;

/**
 * A family of installed font faces.
 */
public class FontFamily {

	private final String name;

	private FontFamily(String name) {
		this.name = name;
	}

	/**
	 * The families installed on this system.
	 */
	public static FontFamily[] getFamilies() {
		// Names are requested for Locale.ROOT rather than the default locale, and a new array is
		// built on every call.
		String[] names = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames(Locale.ROOT);
		FontFamily[] families = new FontFamily[names.length];
		for (int i = 0; i < names.length; i++) {
			families[i] = new FontFamily(names[i]);
		}
		return families;
	}

	public String getName() {
		return name;
	}
}
