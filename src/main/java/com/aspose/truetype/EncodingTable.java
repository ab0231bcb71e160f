/*
 * Looks up the glyph name of a character code in a built-in list of 256 names, where a name's
 * position in the list is its code. initialize must run before getGlyphName, because until then
 * names is null.
 */
package com.aspose.truetype;

/**
 *  Adobe StandardEncoding: the glyph name of each character code.
 */
public class EncodingTable
{
	/**
	 * Names are separated by exactly one space. The first 32 entries are .notdef, so space is
	 * entry 32 and A is entry 65. Adding or removing a name, or leaving a double space (which
	 * split turns into an empty entry), shifts every later code by one.
	 */
	private static final String STANDARD = ".notdef .notdef .notdef .notdef .notdef .notdef .notdef .notdef .notdef .notdef .notdef .notdef "
			+ ".notdef .notdef .notdef .notdef .notdef .notdef .notdef .notdef .notdef .notdef .notdef .notdef "
			+ ".notdef .notdef .notdef .notdef .notdef .notdef .notdef .notdef space exclam quotedbl numbersign "
			+ "dollar percent ampersand quoteright parenleft parenright asterisk plus comma hyphen period slash "
			+ "zero one two three four five six seven eight nine colon semicolon "
			+ "less equal greater question at A B C D E F G "
			+ "H I J K L M N O P Q R S "
			+ "T U V W X Y Z bracketleft backslash bracketright asciicircum underscore "
			+ "quoteleft a b c d e f g h i j k "
			+ "l m n o p q r s t u v w "
			+ "x y z braceleft bar braceright asciitilde .notdef .notdef .notdef .notdef .notdef "
			+ ".notdef .notdef .notdef .notdef .notdef .notdef .notdef .notdef .notdef .notdef .notdef .notdef "
			+ ".notdef .notdef .notdef .notdef .notdef .notdef .notdef .notdef .notdef .notdef .notdef .notdef "
			+ ".notdef .notdef .notdef .notdef .notdef exclamdown cent sterling fraction yen florin section "
			+ "currency quotesingle quotedblleft guillemotleft guilsinglleft guilsinglright fi fl .notdef endash dagger daggerdbl "
			+ "periodcentered .notdef paragraph bullet quotesinglbase quotedblbase quotedblright guillemotright ellipsis perthousand .notdef questiondown "
			+ ".notdef grave acute circumflex tilde macron breve dotaccent dieresis .notdef ring cedilla "
			+ ".notdef hungarumlaut ogonek caron emdash .notdef .notdef .notdef .notdef .notdef .notdef .notdef "
			+ ".notdef .notdef .notdef .notdef .notdef .notdef .notdef .notdef .notdef AE .notdef ordfeminine "
			+ ".notdef .notdef .notdef .notdef Lslash Oslash OE ordmasculine .notdef .notdef .notdef .notdef "
			+ ".notdef ae .notdef .notdef .notdef dotlessi .notdef .notdef lslash oslash oe germandbls "
			+ ".notdef .notdef .notdef .notdef";

	private String[] names;

	public void initialize()
	{
		// Each call splits the string again; the result has 256 names, one for each code from 0 to
		// 255.
		names = STANDARD.split(" ");
	}

	/**
	 *  Name of the glyph of a code; ".notdef" for a code the encoding leaves out.
	 */
	public String getGlyphName(char code)
	{
		// char is unsigned, so only the upper bound needs checking: code 300 gives .notdef.
		return code < names.length ? names[code] : ".notdef";
	}
}
