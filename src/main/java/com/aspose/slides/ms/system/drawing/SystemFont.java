/*
 * Wraps a plain AWT font of size 1 and keeps the requested em size separately in size.
 */
package com.aspose.slides.ms.system.drawing;

/**
 * An installed font face at a size in points. An unknown family falls back to the default face.
 */
public class SystemFont {

	final java.awt.Font font;
	final float size;

	public SystemFont(String familyName, float emSize) {
		font = new java.awt.Font(familyName, java.awt.Font.PLAIN, 1);
		size = emSize;
	}

	/**
	 * The name of the family actually used.
	 */
	public String getName() {
		// For an unknown family, this name differs from the one passed in.
		return font.getFamily();
	}
}
