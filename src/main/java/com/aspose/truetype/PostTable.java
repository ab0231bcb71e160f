/*
 * Reads 'post' into its header values and a map from glyph name to index, and writes it back as
 * format 3, header only. Format 1 maps the standard names to their positions. Format 2 maps each
 * glyph through its name index. Other formats leave the map empty, so every lookup gives 0.
 */
package com.aspose.truetype;

import java.util.HashMap;

/**
 *  'post': PostScript data and glyph names. A font built in memory writes format 3, which
 *  holds no names.
 */
public class PostTable extends TableBase
{
	/**
	 * Kept as the raw 32-bit fixed value and written back unchanged, as is isFixedPitch.
	 */
	private long italicAngle;
	private short underlinePosition;
	private short underlineThickness;
	private long isFixedPitch;
	/**
	 * Filled only by read, each name pointing to the first glyph that carries it.
	 */
	private HashMap<String, Integer> glyphIndexByName = new HashMap<String, Integer>();

	/**
	 *  The 258 standard Macintosh glyph names, which format 1 gives the first glyphs and format 2
	 *  refers to by the indices below 258.
	 */
	private static final String[] STANDARD_NAMES = (".notdef .null nonmarkingreturn space exclam quotedbl numbersign dollar percent ampersand "
		+ "quotesingle parenleft parenright asterisk plus comma hyphen period slash zero one two three four "
		+ "five six seven eight nine colon semicolon less equal greater question at A B C D E F G H I J K L M "
		+ "N O P Q R S T U V W X Y Z bracketleft backslash bracketright asciicircum underscore grave a b c d e "
		+ "f g h i j k l m n o p q r s t u v w x y z braceleft bar braceright asciitilde Adieresis Aring "
		+ "Ccedilla Eacute Ntilde Odieresis Udieresis aacute agrave acircumflex adieresis atilde aring "
		+ "ccedilla eacute egrave ecircumflex edieresis iacute igrave icircumflex idieresis ntilde oacute "
		+ "ograve ocircumflex odieresis otilde uacute ugrave ucircumflex udieresis dagger degree cent sterling "
		+ "section bullet paragraph germandbls registered copyright trademark acute dieresis notequal AE "
		+ "Oslash infinity plusminus lessequal greaterequal yen mu partialdiff summation product pi integral "
		+ "ordfeminine ordmasculine Omega ae oslash questiondown exclamdown logicalnot radical florin "
		+ "approxequal Delta guillemotleft guillemotright ellipsis nonbreakingspace Agrave Atilde Otilde OE oe "
		+ "endash emdash quotedblleft quotedblright quoteleft quoteright divide lozenge ydieresis Ydieresis "
		+ "fraction currency guilsinglleft guilsinglright fi fl daggerdbl periodcentered quotesinglbase "
		+ "quotedblbase perthousand Acircumflex Ecircumflex Aacute Edieresis Egrave Iacute Icircumflex "
		+ "Idieresis Igrave Oacute Ocircumflex apple Ograve Uacute Ucircumflex Ugrave dotlessi circumflex "
		+ "tilde macron breve dotaccent ring cedilla hungarumlaut ogonek caron Lslash lslash Scaron scaron "
		+ "Zcaron zcaron brokenbar Eth eth Yacute yacute Thorn thorn minus multiply onesuperior twosuperior "
		+ "threesuperior onehalf onequarter threequarters franc Gbreve gbreve Idotaccent Scedilla scedilla "
		+ "Cacute cacute Ccaron ccaron dcroat").split(" ");

	PostTable(TableDirectory directory, TrueTypeFont font)
	{
		super(directory, font);
	}

	PostTable(FontStream source, long dataOffset, long dataLength, long checksum)
	{
		super(source, dataOffset, dataLength, checksum);
	}

	/**
	 *  Format 1 names the glyphs by the standard names; format 2 by the standard names or its own.
	 */
	@Override
	public void read(BigEndianReader r)
	{
		r.seek(getDataOffset());
		long format = r.readUInt32();
		italicAngle = r.readUInt32();
		underlinePosition = r.readShort();
		underlineThickness = r.readShort();
		isFixedPitch = r.readUInt32();
		if (format == 0x10000)
		{
			for (int i = 0; i < STANDARD_NAMES.length; i++)
			{
				glyphIndexByName.put(STANDARD_NAMES[i], i);
			}
		}
		if (format != 0x20000)
		{
			return;
		}
		// The glyph count and name indices follow the 32-byte header.
		r.seek(getDataOffset() + 32);
		int count = r.readUShort();
		int[] nameIndex = new int[count];
		int maxIndex = -1;
		for (int i = 0; i < count; i++)
		{
			nameIndex[i] = r.readUShort();
			maxIndex = Math.max(maxIndex, nameIndex[i]);
		}
		// Indices 258 and up point into the font's own length-prefixed strings, so the largest
		// index fixes how many to read. A largest index of 260 reads three strings, for 258 to
		// 260.
		String[] names = new String[Math.max(0, maxIndex - 257)];
		for (int i = 0; i < names.length; i++)
		{
			// Each string is a length byte followed by that many characters.
			names[i] = r.readTag(r.readByte() & 0xFF);
		}
		for (int i = 0; i < count; i++)
		{
			// An index below 258 picks a standard name; index 3, for example, is "space".
			String name = nameIndex[i] < 258 ? STANDARD_NAMES[nameIndex[i]] : names[nameIndex[i] - 258];
			// The first glyph with a name keeps it, so later glyphs with the same name do not move
			// it.
			if (!glyphIndexByName.containsKey(name))
			{
				glyphIndexByName.put(name, i);
			}
		}
	}

	@Override
	void writeTable(BigEndianWriter w)
	{
		// Format 3 carries no names, so nothing follows the header but the memory fields.
		w.writeUInt32(0x30000);
		w.writeUInt32(italicAngle);
		w.writeShort(underlinePosition);
		w.writeShort(underlineThickness);
		w.writeUInt32(isFixedPitch);
		// The four memory usage fields are written as zero, giving a 32-byte table.
		for (int i = 0; i < 4; i++)
		{
			w.writeUInt32(0);
		}
	}

	/**
	 *  Index of the named glyph, 0 (.notdef) when the name is unknown.
	 */
	public int getGlyphIndex(String glyphName)
	{
		Integer index = glyphIndexByName.get(glyphName);
		return index != null ? index : 0;
	}
}
