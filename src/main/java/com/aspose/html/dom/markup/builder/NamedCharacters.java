/*
 * Builds two lookup tables once, in the static initializer, from name lists whose order fixes each
 * code point, and answers the tokeniser's lookups of reference names. CODES holds every name and
 * serves names ended by their semicolon. LEGACY holds only the subset that may match without one.
 * Both are filled before any lookup and never changed afterwards, and lookups are exact and
 * case-sensitive, so "Amp" finds nothing while "AMP" is found only because it is listed on its
 * own.
 */
package com.aspose.html.dom.markup.builder;

import java.util.HashMap;

/**
 * The named character references the tokeniser resolves: the Latin-1, symbol and special
 * entities of HTML. The Latin-1 ones and amp, lt, gt, quot (also upper case), COPY and REG may
 * stand without their semicolon.
 */
final class NamedCharacters {
	/**
	 * Position in this list is the code point minus 160: nbsp is 160, not is 172, and yuml, the
	 * 96th name, is 255. Inserting or dropping a name shifts every name after it.
	 */
	private static final String LATIN1 = "nbsp iexcl cent pound curren yen brvbar sect uml copy ordf laquo not shy reg "
			+ "macr deg plusmn sup2 sup3 acute micro para middot cedil sup1 ordm raquo frac14 frac12 frac34 iquest "
			+ "Agrave Aacute Acirc Atilde Auml Aring AElig Ccedil Egrave Eacute Ecirc Euml Igrave Iacute Icirc Iuml "
			+ "ETH Ntilde Ograve Oacute Ocirc Otilde Ouml times Oslash Ugrave Uacute Ucirc Uuml Yacute THORN szlig "
			+ "agrave aacute acirc atilde auml aring aelig ccedil egrave eacute ecirc euml igrave iacute icirc iuml "
			+ "eth ntilde ograve oacute ocirc otilde ouml divide oslash ugrave uacute ucirc uuml yacute thorn yuml";

	/**
	 * The "-" holds index 17 so this row stays aligned with the lower-case row, where sigmaf sits
	 * there. Alpha gets 913, Rho 929 and Sigma 931, and 930 gets no upper-case name.
	 */
	private static final String GREEK_UPPER = "Alpha Beta Gamma Delta Epsilon Zeta Eta Theta Iota Kappa Lambda Mu Nu "
			+ "Xi Omicron Pi Rho - Sigma Tau Upsilon Phi Chi Psi Omega";

	private static final String GREEK_LOWER = "alpha beta gamma delta epsilon zeta eta theta iota kappa lambda mu nu "
			+ "xi omicron pi rho sigmaf sigma tau upsilon phi chi psi omega";

	/**
	 * Alternating name and code pairs. The length must stay even and every odd slot must hold an
	 * Integer, or the casts in the initializer fail.
	 */
	private static final Object[] OTHERS = { "quot", 34, "amp", 38, "apos", 39, "lt", 60, "gt", 62, "QUOT", 34,
			"AMP", 38, "LT", 60, "GT", 62, "COPY", 169, "REG", 174, "OElig", 338, "oelig", 339, "Scaron", 352,
			"scaron", 353, "Yuml", 376, "fnof", 402, "circ", 710, "tilde", 732, "thetasym", 977, "upsih", 978,
			"piv", 982, "ensp", 8194, "emsp", 8195, "thinsp", 8201, "zwnj", 8204, "zwj", 8205, "lrm", 8206, "rlm",
			8207, "ndash", 8211, "mdash", 8212, "lsquo", 8216, "rsquo", 8217, "sbquo", 8218, "ldquo", 8220,
			"rdquo", 8221, "bdquo", 8222, "dagger", 8224, "Dagger", 8225, "bull", 8226, "hellip", 8230, "permil",
			8240, "prime", 8242, "Prime", 8243, "lsaquo", 8249, "rsaquo", 8250, "oline", 8254, "frasl", 8260,
			"euro", 8364, "image", 8465, "weierp", 8472, "real", 8476, "trade", 8482, "alefsym", 8501, "larr",
			8592, "uarr", 8593, "rarr", 8594, "darr", 8595, "harr", 8596, "crarr", 8629, "lArr", 8656, "uArr",
			8657, "rArr", 8658, "dArr", 8659, "hArr", 8660, "forall", 8704, "part", 8706, "exist", 8707, "empty",
			8709, "nabla", 8711, "isin", 8712, "notin", 8713, "ni", 8715, "prod", 8719, "sum", 8721, "minus", 8722,
			"lowast", 8727, "radic", 8730, "prop", 8733, "infin", 8734, "ang", 8736, "and", 8743, "or", 8744,
			"cap", 8745, "cup", 8746, "int", 8747, "there4", 8756, "sim", 8764, "cong", 8773, "asymp", 8776, "ne",
			8800, "equiv", 8801, "le", 8804, "ge", 8805, "sub", 8834, "sup", 8835, "nsub", 8836, "sube", 8838,
			"supe", 8839, "oplus", 8853, "otimes", 8855, "perp", 8869, "sdot", 8901, "lceil", 8968, "rceil", 8969,
			"lfloor", 8970, "rfloor", 8971, "lang", 10216, "rang", 10217, "loz", 9674, "spades", 9824, "clubs",
			9827, "hearts", 9829, "diams", 9830 };

	private static final HashMap<String, Integer> CODES = new HashMap<String, Integer>();
	private static final HashMap<String, Integer> LEGACY = new HashMap<String, Integer>();

	static {
		String[] latin1 = LATIN1.split(" ");
		for (int i = 0; i < latin1.length; i++) {
			CODES.put(latin1[i], 160 + i);
			LEGACY.put(latin1[i], 160 + i);
		}
		String[] upper = GREEK_UPPER.split(" ");
		String[] lower = GREEK_LOWER.split(" ");
		// The loop runs over the upper row's length, so the lower row must be at least as long.
		// Both hold 25 entries, giving alpha 945 to omega 969.
		for (int i = 0; i < upper.length; i++) {
			if (!upper[i].equals("-"))
				CODES.put(upper[i], 913 + i);
			CODES.put(lower[i], 945 + i);
		}
		for (int i = 0; i < OTHERS.length; i += 2) {
			CODES.put((String) OTHERS[i], (Integer) OTHERS[i + 1]);
			// Only codes below 256 from this list become legacy names, which admits quot, amp, lt,
			// gt, their upper-case forms, COPY and REG; apos is excluded by name.
			if ((Integer) OTHERS[i + 1] < 256 && !OTHERS[i].equals("apos"))
				LEGACY.put((String) OTHERS[i], (Integer) OTHERS[i + 1]);
		}
	}

	/** The longest name of a reference, which bounds the look-ahead. */
	static final int MAX_LENGTH = 8;

	private NamedCharacters() {
	}

	/**
	 * The code point of a name written with its semicolon, or -1.
	 */
	static int get(String name) {
		// The name must come without '&' and ';'. A miss gives -1, never null, so callers test for
		// a code of at least 0.
		Integer code = CODES.get(name);
		return code == null ? -1 : code;
	}

	/**
	 * The code point of a name that may stand without its semicolon, or -1.
	 */
	static int getLegacy(String name) {
		Integer code = LEGACY.get(name);
		return code == null ? -1 : code;
	}
}
