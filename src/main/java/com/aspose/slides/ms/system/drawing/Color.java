/*
 * Value type for a 32-bit ARGB colour plus a flag that separates the empty colour from real ones.
 * Factories build colours from components, from an existing colour, or from a name looked up in a
 * static table. Accessors extract single channels, and copy and copyTo duplicate both fields.
 * Equality compares the ARGB value and the flag, while hashCode uses only the value. The short
 * aliases delegate to these methods.
 */
package com.aspose.slides.ms.system.drawing;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * An ARGB colour, with value semantics. The empty colour is distinct from every colour made from
 * component values, transparent black included.
 */
public class Color {

	/** The empty colour; never modified, copy it before use. */
	public static final Color EMPTY = new Color();

	/** Named colours by lower-case name, as RGB values. */
	private static final Map<String, Integer> NAMED = new HashMap<String, Integer>();

	static {
		// Alternating name and RGB entries; the loop below reads them in pairs, so the array must
		// keep an even length with Integer values at odd indexes.
		Object[] table = {
			"aliceblue", 0xF0F8FF, "antiquewhite", 0xFAEBD7, "aqua", 0x00FFFF,
			"aquamarine", 0x7FFFD4, "azure", 0xF0FFFF, "beige", 0xF5F5DC, "bisque", 0xFFE4C4,
			"black", 0x000000, "blanchedalmond", 0xFFEBCD, "blue", 0x0000FF, "blueviolet", 0x8A2BE2,
			"brown", 0xA52A2A, "burlywood", 0xDEB887, "cadetblue", 0x5F9EA0, "chartreuse", 0x7FFF00,
			"chocolate", 0xD2691E, "coral", 0xFF7F50, "cornflowerblue", 0x6495ED,
			"cornsilk", 0xFFF8DC, "crimson", 0xDC143C, "cyan", 0x00FFFF, "darkblue", 0x00008B,
			"darkcyan", 0x008B8B, "darkgoldenrod", 0xB8860B, "darkgray", 0xA9A9A9,
			"darkgreen", 0x006400, "darkkhaki", 0xBDB76B, "darkmagenta", 0x8B008B,
			"darkolivegreen", 0x556B2F, "darkorange", 0xFF8C00, "darkorchid", 0x9932CC,
			"darkred", 0x8B0000, "darksalmon", 0xE9967A, "darkseagreen", 0x8FBC8B,
			"darkslateblue", 0x483D8B, "darkslategray", 0x2F4F4F, "darkturquoise", 0x00CED1,
			"darkviolet", 0x9400D3, "deeppink", 0xFF1493, "deepskyblue", 0x00BFFF,
			"dimgray", 0x696969, "dodgerblue", 0x1E90FF, "firebrick", 0xB22222,
			"floralwhite", 0xFFFAF0, "forestgreen", 0x228B22, "fuchsia", 0xFF00FF,
			"gainsboro", 0xDCDCDC, "ghostwhite", 0xF8F8FF, "gold", 0xFFD700, "goldenrod", 0xDAA520,
			"gray", 0x808080, "green", 0x008000, "greenyellow", 0xADFF2F, "honeydew", 0xF0FFF0,
			"hotpink", 0xFF69B4, "indianred", 0xCD5C5C, "indigo", 0x4B0082, "ivory", 0xFFFFF0,
			"khaki", 0xF0E68C, "lavender", 0xE6E6FA, "lavenderblush", 0xFFF0F5,
			"lawngreen", 0x7CFC00, "lemonchiffon", 0xFFFACD, "lightblue", 0xADD8E6,
			"lightcoral", 0xF08080, "lightcyan", 0xE0FFFF, "lightgoldenrodyellow", 0xFAFAD2,
			"lightgray", 0xD3D3D3, "lightgreen", 0x90EE90, "lightpink", 0xFFB6C1,
			"lightsalmon", 0xFFA07A, "lightseagreen", 0x20B2AA, "lightskyblue", 0x87CEFA,
			"lightslategray", 0x778899, "lightsteelblue", 0xB0C4DE, "lightyellow", 0xFFFFE0,
			"lime", 0x00FF00, "limegreen", 0x32CD32, "linen", 0xFAF0E6, "magenta", 0xFF00FF,
			"maroon", 0x800000, "mediumaquamarine", 0x66CDAA, "mediumblue", 0x0000CD,
			"mediumorchid", 0xBA55D3, "mediumpurple", 0x9370DB, "mediumseagreen", 0x3CB371,
			"mediumslateblue", 0x7B68EE, "mediumspringgreen", 0x00FA9A, "mediumturquoise", 0x48D1CC,
			"mediumvioletred", 0xC71585, "midnightblue", 0x191970, "mintcream", 0xF5FFFA,
			"mistyrose", 0xFFE4E1, "moccasin", 0xFFE4B5, "navajowhite", 0xFFDEAD, "navy", 0x000080,
			"oldlace", 0xFDF5E6, "olive", 0x808000, "olivedrab", 0x6B8E23, "orange", 0xFFA500,
			"orangered", 0xFF4500, "orchid", 0xDA70D6, "palegoldenrod", 0xEEE8AA,
			"palegreen", 0x98FB98, "paleturquoise", 0xAFEEEE, "palevioletred", 0xDB7093,
			"papayawhip", 0xFFEFD5, "peachpuff", 0xFFDAB9, "peru", 0xCD853F, "pink", 0xFFC0CB,
			"plum", 0xDDA0DD, "powderblue", 0xB0E0E6, "purple", 0x800080, "red", 0xFF0000,
			"rosybrown", 0xBC8F8F, "royalblue", 0x4169E1, "saddlebrown", 0x8B4513,
			"salmon", 0xFA8072, "sandybrown", 0xF4A460, "seagreen", 0x2E8B57, "seashell", 0xFFF5EE,
			"sienna", 0xA0522D, "silver", 0xC0C0C0, "skyblue", 0x87CEEB, "slateblue", 0x6A5ACD,
			"slategray", 0x708090, "snow", 0xFFFAFA, "springgreen", 0x00FF7F, "steelblue", 0x4682B4,
			"tan", 0xD2B48C, "teal", 0x008080, "thistle", 0xD8BFD8, "tomato", 0xFF6347,
			"turquoise", 0x40E0D0, "violet", 0xEE82EE, "wheat", 0xF5DEB3, "white", 0xFFFFFF,
			"whitesmoke", 0xF5F5F5, "yellow", 0xFFFF00, "yellowgreen", 0x9ACD32
		};
		for (int i = 0; i < table.length; i += 2)
			NAMED.put((String) table[i], (Integer) table[i + 1]);
	}

	/**
	 * Packed with alpha in bits 24 to 31, then red, green and blue.
	 */
	private int argb;
	/**
	 * False only for colours from the no-argument constructor and their copies; this flag keeps
	 * EMPTY unequal to fromArgb(0).
	 */
	private boolean hasValue;

	/**
	 * Gives the empty colour: argb 0 and no value.
	 */
	public Color() {
	}

	private Color(int argb) {
		this.argb = argb;
		this.hasValue = true;
	}

	public static Color fromArgb(int argb) {
		return new Color(argb);
	}

	public static Color fromArgb(int alpha, int red, int green, int blue) {
		// Each component is masked to 8 bits before shifting, so out-of-range input wraps instead
		// of failing: 256 becomes 0 and -1 becomes 255.
		return new Color((alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF);
	}

	public static Color fromArgb(int red, int green, int blue) {
		return fromArgb(255, red, green, blue);
	}

	/** The colour of base with its alpha replaced. */
	public static Color fromArgb(int alpha, Color base) {
		// Only the low 24 bits of base are kept; an empty base contributes black, and the result
		// always has a value.
		return new Color((alpha & 0xFF) << 24 | base.argb & 0xFFFFFF);
	}

	/**
	 * The named colour, ignoring case; "Transparent" is transparent white. An unknown name gives a
	 * colour whose components are all zero.
	 */
	public static Color fromName(String name) {
		// Lower-cased with the root locale so matching does not depend on the default locale; a
		// null name throws.
		String key = name.toLowerCase(Locale.ROOT);
		if ("transparent".equals(key))
			return new Color(0x00FFFFFF);
		Integer rgb = NAMED.get(key);
		// Table entries carry no alpha, so full opacity is ORed in: "red" gives 0xFFFF0000. The
		// unknown-name result has a value, so it does not equal EMPTY.
		return new Color(rgb == null ? 0 : 0xFF000000 | rgb.intValue());
	}

	public static Color getTransparent() {
		return new Color(0x00FFFFFF);
	}

	/** The colour of pixels that nothing is painted on: white. */
	public static Color getBackground() {
		return new Color(0xFFFFFFFF);
	}

	public static boolean notEquals(Color a, Color b) {
		// Plain negation of equals; a null first argument throws.
		return !a.equals(b);
	}

	public byte getR() {
		// The cast keeps the low 8 bits as a signed byte, so a red of 200 reads as -56; mask with
		// 0xFF to get 0 to 255.
		return (byte) (argb >> 16);
	}

	public byte getG() {
		return (byte) (argb >> 8);
	}

	public byte getB() {
		return (byte) argb;
	}

	public int toArgb() {
		return argb;
	}

	public Color copy() {
		Color result = new Color();
		copyTo(result);
		return result;
	}

	public Color clone() {
		return copy();
	}

	public Color cloneValue() {
		return copy();
	}

	public void copyTo(Color dst) {
		dst.argb = argb;
		// The flag is copied too, so copying EMPTY yields another empty colour.
		dst.hasValue = hasValue;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Color))
			return false;
		Color other = (Color) obj;
		// Both fields must match: fromArgb(0) and new Color() share argb 0 and hash code 0 but are
		// not equal.
		return argb == other.argb && hasValue == other.hasValue;
	}

	@Override
	public int hashCode() {
		// This stays consistent with equals because equal colours always share argb; the empty
		// colour and transparent black share the same hash.
		return argb;
	}

	public static Color class_() {
		return new Color();
	}

	public static Color double_() {
		return getTransparent();
	}

	public static Color do__6(int alpha, int red, int green, int blue) {
		return fromArgb(alpha, red, green, blue);
	}

	public static Color do__5(int red, int green, int blue) {
		return fromArgb(red, green, blue);
	}

	public static Color do__7(int alpha, Color base) {
		return fromArgb(alpha, base);
	}

	public static Color do__9(String name) {
		return fromName(name);
	}

	public byte void_() {
		return getR();
	}

	public byte break_() {
		return getG();
	}

	public byte catch_() {
		return getB();
	}

	public Color bf() {
		return copy();
	}

	public void do__12(Color dst) {
		copyTo(dst);
	}

	public int getValue() {
		return toArgb();
	}
}
