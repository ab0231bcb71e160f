/*
 * Wraps a packed 32-bit ARGB value with channel accessors, equality by that value and shared
 * constants for default drawing colours. The short-named methods are the same accessors and
 * factories under other names.
 */
package com.aspose.slides.drawing.graphics;

import com.aspose.slides.ms.system.drawing.Color;

/**
 * An ARGB colour of the drawing model. Instances are never modified.
 */
public class ObjectKey {

	/**
	 * DEFAULT is declared before the aliases below because static fields initialise in textual
	 * order, and an alias that read it earlier would be null. DEFAULT_COLOR, case_, pageBorder and
	 * FIELD_TEXT are this very instance.
	 */
	public static final ObjectKey DEFAULT = new ObjectKey(0xFF000000);
	public static final ObjectKey DEFAULT_COLOR = DEFAULT;
	public static final ObjectKey EMPTY = new ObjectKey(0);

	/** The fill of shapes that name none. */
	public static final ObjectKey case_ = DEFAULT;

	/** The stroke of group origin markers. */
	public static final ObjectKey static_ = new ObjectKey(0x00FFFFFF);

	public static final ObjectKey pageBackground = new ObjectKey(0xFFFFFFFF);
	public static final ObjectKey pageBorder = DEFAULT;

	public static final ObjectKey FIELD_BACKGROUND = pageBackground;
	public static final ObjectKey COMBO_BACKGROUND = new ObjectKey(0xFFC0C0C0);
	public static final ObjectKey FIELD_BORDER = new ObjectKey(0xFF808080);
	public static final ObjectKey FIELD_TEXT = DEFAULT;

	private final int argb;

	public ObjectKey(int argb) {
		this.argb = argb;
	}

	public ObjectKey(int alpha, int red, int green, int blue) {
		// Each channel is masked to its low 8 bits, so 256 wraps to 0. Example: (128, 255, 0, 0)
		// packs to 0x80FF0000.
		this((alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF);
	}

	public ObjectKey(int red, int green, int blue) {
		this(255, red, green, blue);
	}

	public int getAlpha() {
		// The unsigned shift keeps alpha within 0 to 255 even though an opaque value is a negative
		// int; a signed shift would give -1 for 0xFF000000.
		return argb >>> 24;
	}

	public int getRed() {
		return argb >> 16 & 0xFF;
	}

	public int getGreen() {
		return argb >> 8 & 0xFF;
	}

	public int getBlue() {
		return argb & 0xFF;
	}

	public Color getColor() {
		return Color.fromArgb(argb);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ObjectKey && ((ObjectKey) obj).argb == argb;
	}

	@Override
	public int hashCode() {
		return argb;
	}

	public static ObjectKey do__5(int alpha, int red, int green, int blue) {
		return new ObjectKey(alpha, red, green, blue);
	}

	public static ObjectKey do__3(Color color) {
		return new ObjectKey(color.toArgb());
	}

	/** Null-safe equality. */
	public static boolean for__2(ObjectKey a, ObjectKey b) {
		return a == null ? b == null : a.equals(b);
	}

	public int if__2() {
		return getAlpha();
	}

	public int for_() {
		return getRed();
	}

	public int int__2() {
		return getGreen();
	}

	public int new_() {
		return getBlue();
	}
}
