/*
 * Loads a whole CFF blob into memory and decodes it eagerly in the constructor. parse walks the
 * header and the four leading INDEXes, then reads the first top DICT. It uses that DICT's offsets
 * to find the charstrings, the charset, the private DICT (either directly or through the first
 * dict of a further INDEX) and, for fonts that are not CID-keyed, the encoding. The results fill
 * tables that CffFont and the nested entry classes read. Glyph outlines are produced lazily by the
 * single CffFont that getFont creates.
 */
package com.aspose.truetype;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Stream;

import java.util.HashMap;

/**
 *  Bare CFF font data (Compact Font Format, one font): its top and private dictionaries, glyph
 *  names, encoding and charstrings.
 */
public class CffFontFile extends FontFile
{
	/**
	 * Predefined strings indexed by SID; SIDs from this table's length upward index the font's own
	 * String INDEX.
	 */
	private static final String[] STANDARD_STRINGS = (".notdef space exclam quotedbl numbersign dollar percent ampersand quoteright parenleft parenright asterisk "
			+ "plus comma hyphen period slash zero one two three four five six "
			+ "seven eight nine colon semicolon less equal greater question at A B "
			+ "C D E F G H I J K L M N "
			+ "O P Q R S T U V W X Y Z "
			+ "bracketleft backslash bracketright asciicircum underscore quoteleft a b c d e f "
			+ "g h i j k l m n o p q r "
			+ "s t u v w x y z braceleft bar braceright asciitilde "
			+ "exclamdown cent sterling fraction yen florin section currency quotesingle quotedblleft guillemotleft guilsinglleft "
			+ "guilsinglright fi fl endash dagger daggerdbl periodcentered paragraph bullet quotesinglbase quotedblbase quotedblright "
			+ "guillemotright ellipsis perthousand questiondown grave acute circumflex tilde macron breve dotaccent dieresis "
			+ "ring cedilla hungarumlaut ogonek caron emdash AE ordfeminine Lslash Oslash OE ordmasculine "
			+ "ae dotlessi lslash oslash oe germandbls onesuperior logicalnot mu trademark Eth onehalf "
			+ "plusminus Thorn onequarter divide brokenbar degree thorn threequarters twosuperior registered minus eth "
			+ "multiply threesuperior copyright Aacute Acircumflex Adieresis Agrave Aring Atilde Ccedilla Eacute Ecircumflex "
			+ "Edieresis Egrave Iacute Icircumflex Idieresis Igrave Ntilde Oacute Ocircumflex Odieresis Ograve Otilde "
			+ "Scaron Uacute Ucircumflex Udieresis Ugrave Yacute Ydieresis Zcaron aacute acircumflex adieresis agrave "
			+ "aring atilde ccedilla eacute ecircumflex edieresis egrave iacute icircumflex idieresis igrave ntilde "
			+ "oacute ocircumflex odieresis ograve otilde scaron uacute ucircumflex udieresis ugrave yacute ydieresis "
			+ "zcaron exclamsmall Hungarumlautsmall dollaroldstyle dollarsuperior ampersandsmall Acutesmall parenleftsuperior parenrightsuperior twodotenleader onedotenleader zerooldstyle "
			+ "oneoldstyle twooldstyle threeoldstyle fouroldstyle fiveoldstyle sixoldstyle sevenoldstyle eightoldstyle nineoldstyle commasuperior threequartersemdash periodsuperior "
			+ "questionsmall asuperior bsuperior centsuperior dsuperior esuperior isuperior lsuperior msuperior nsuperior osuperior rsuperior "
			+ "ssuperior tsuperior ff ffi ffl parenleftinferior parenrightinferior Circumflexsmall hyphensuperior Gravesmall Asmall Bsmall "
			+ "Csmall Dsmall Esmall Fsmall Gsmall Hsmall Ismall Jsmall Ksmall Lsmall Msmall Nsmall "
			+ "Osmall Psmall Qsmall Rsmall Ssmall Tsmall Usmall Vsmall Wsmall Xsmall Ysmall Zsmall "
			+ "colonmonetary onefitted rupiah Tildesmall exclamdownsmall centoldstyle Lslashsmall Scaronsmall Zcaronsmall Dieresissmall Brevesmall Caronsmall "
			+ "Dotaccentsmall Macronsmall figuredash hypheninferior Ogoneksmall Ringsmall Cedillasmall questiondownsmall oneeighth threeeighths fiveeighths seveneighths "
			+ "onethird twothirds zerosuperior foursuperior fivesuperior sixsuperior sevensuperior eightsuperior ninesuperior zeroinferior oneinferior twoinferior "
			+ "threeinferior fourinferior fiveinferior sixinferior seveninferior eightinferior nineinferior centinferior dollarinferior periodinferior commainferior Agravesmall "
			+ "Aacutesmall Acircumflexsmall Atildesmall Adieresissmall Aringsmall AEsmall Ccedillasmall Egravesmall Eacutesmall Ecircumflexsmall Edieresissmall Igravesmall "
			+ "Iacutesmall Icircumflexsmall Idieresissmall Ethsmall Ntildesmall Ogravesmall Oacutesmall Ocircumflexsmall Otildesmall Odieresissmall OEsmall Oslashsmall "
			+ "Ugravesmall Uacutesmall Ucircumflexsmall Udieresissmall Yacutesmall Thornsmall Ydieresissmall 001.000 001.001 001.002 001.003 Black "
			+ "Bold Book Light Medium Regular Roman Semibold").split(" ");

	private byte[] data;
	private TopDict topDict;
	private CffIndex strings;
	private CffIndex globalSubrs;
	private CffIndex charStringIndex;
	private PrivateDict privateDict = new PrivateDict();
	private int[] charset;
	/**
	 * Keyed by glyph index, and filled by parse only for fonts that are not CID-keyed.
	 */
	private Hashtable charEntries = new Hashtable();
	/**
	 * Keyed by glyph index, and filled by parse only for CID-keyed fonts.
	 */
	private Hashtable charStrings = new Hashtable();
	private String uniqueId;
	private CffFont font;

	public CffFontFile(DataSource source)
	{
		super(2, "cff", source);
		Stream s = source.openStream();
		try
		{
			// Copies the source in 8 KB chunks into memory so that all later offsets index one
			// byte array.
			MemoryStream copy = new MemoryStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = s.read(buffer, 0, buffer.length)) > 0)
			{
				copy.write(buffer, 0, n);
			}
			data = copy.toArray();
		}
		finally
		{
			// The stream is disposed only when the source asks for it, and this happens even when
			// copying fails.
			if (source.needsClose())
			{
				s.dispose();
			}
		}
		// Parsing runs after data is set, since every reader indexes it.
		parse();
	}

	private void parse()
	{
		// The header's third byte holds its size, so the first INDEX starts there; pos is a
		// one-element array so that readIndex can advance it.
		int[] pos = {data[2] & 0xFF};
		// The INDEXes follow each other in this order, and each readIndex leaves pos at the byte
		// after the one just read.
		CffIndex names = readIndex(pos);
		CffIndex topDicts = readIndex(pos);
		strings = readIndex(pos);
		globalSubrs = readIndex(pos);
		// Only the first name and the first top DICT are used.
		HashMap<Integer, double[]> top = readDict(topDicts.getEntry(0));
		String fontName = new String(names.getEntry(0), java.nio.charset.StandardCharsets.ISO_8859_1);
		double[] matrix = top.get(1207);
		// The em size is the reciprocal of the matrix's first entry, so 0.001 gives 1000 and
		// 0.0005 gives 2000; a missing or zero entry falls back to 1000.
		int unitsPerEm = matrix != null && matrix[0] != 0 ? (int)Math.round(1.0 / matrix[0]) : 1000;
		// The presence of operator key 1230 marks the font as CID-keyed.
		topDict = top.containsKey(1230) ? new CidTopDict(fontName) : new StandardTopDict(fontName, unitsPerEm);
		// A key 13 operand is used as the unique id; otherwise the font name is used.
		uniqueId = top.containsKey(13) ? String.valueOf((long)top.get(13)[0]) : fontName;

		// Key 17 must be present. Its operand is the absolute offset of the charstrings INDEX,
		// whose entry count becomes the glyph count.
		pos[0] = (int)top.get(17)[0];
		charStringIndex = readIndex(pos);
		int glyphCount = charStringIndex.getCount();
		// A missing key 15 gives offset 0, which readCharset treats as a predefined charset.
		charset = readCharset(top.containsKey(15) ? (int)top.get(15)[0] : 0, glyphCount);

		// Key 18 holds the size and then the offset, which is why priv[1] is passed as the offset
		// below.
		double[] priv = top.get(18);
		// When key 1236 exists, the private DICT location comes from the first dict of that INDEX
		// instead, replacing any top-level value.
		if (top.containsKey(1236))
		{
			pos[0] = (int)top.get(1236)[0];
			priv = readDict(readIndex(pos).getEntry(0)).get(18);
		}
		if (priv != null)
		{
			readPrivate((int)priv[1], (int)priv[0]);
		}

		// CID-keyed fonts get CharStringInfo entries carrying each glyph's CID from the charset,
		// and they skip the encoding.
		if (topDict instanceof CidTopDict)
		{
			for (int gid = 0; gid < glyphCount; gid++)
			{
				charStrings.set_Item(gid, new CharStringInfo(gid, charset[gid]));
			}
			return;
		}
		// codes maps character code to glyph index. charEntries is re-keyed by glyph, so when
		// several codes reach one glyph, only the last one seen in the map's iteration order is
		// kept.
		HashMap<Integer, Integer> codes = readEncoding(top.containsKey(16) ? (int)top.get(16)[0] : 0);
		for (java.util.Map.Entry<Integer, Integer> e : codes.entrySet())
		{
			charEntries.set_Item(e.getValue(), new CharEntry(e.getValue(), e.getKey()));
		}
	}

	private CffIndex readIndex(int[] pos)
	{
		// A count of zero means the INDEX is just its two count bytes, with no offSize and no
		// offsets.
		int count = u16(pos[0]);
		if (count == 0)
		{
			pos[0] += 2;
			// A single offset makes getCount return 0.
			return new CffIndex(data, new int[]{0});
		}
		int offSize = data[pos[0] + 2] & 0xFF;
		// Offsets are stored 1-based, relative to the byte before the data, so base adds them to
		// that byte. For example, at pos 10 with count 2 and offSize 1, the offsets sit at bytes
		// 13 to 15, base is 15, and an offset of 1 lands on byte 16, the first data byte.
		int base = pos[0] + 3 + (count + 1) * offSize - 1;
		int[] offsets = new int[count + 1];
		for (int i = 0; i <= count; i++)
		{
			int value = 0;
			for (int k = 0; k < offSize; k++)
			{
				// Each offset is read big-endian over offSize bytes.
				value = (value << 8) | (data[pos[0] + 3 + i * offSize + k] & 0xFF);
			}
			offsets[i] = base + value;
		}
		// The last offset points one past the final entry, which is where the next structure
		// begins.
		pos[0] = offsets[count];
		return new CffIndex(data, offsets);
	}

	/**
	 *  Operands of each DICT operator; an escaped operator 12 x is keyed 1200 + x.
	 */
	private static HashMap<Integer, double[]> readDict(byte[] dict)
	{
		HashMap<Integer, double[]> result = new HashMap<Integer, double[]>();
		// Holds at most 48 operands per operator; any further ones are dropped by the check below.
		double[] operands = new double[48];
		int count = 0;
		int i = 0;
		while (i < dict.length)
		{
			int b0 = dict[i++] & 0xFF;
			double value;
			// Bytes 0 to 21 are operators. The operands gathered so far are bound to the operator
			// and the stack is cleared, so a repeated operator keeps only its last operands.
			if (b0 <= 21)
			{
				int op = b0 == 12 ? 1200 + (dict[i++] & 0xFF) : b0;
				double[] values = new double[count];
				System.arraycopy(operands, 0, values, 0, count);
				result.put(op, values);
				count = 0;
				continue;
			}
			if (b0 == 28)
			{
				// Two-byte signed integer; the short cast keeps the sign, so 0xFF 0xFE gives -2.
				value = (short)(((dict[i] & 0xFF) << 8) | (dict[i + 1] & 0xFF));
				i += 2;
			}
			else if (b0 == 29)
			{
				// Four-byte signed integer, assembled in an int.
				value = ((dict[i] & 0xFF) << 24) | ((dict[i + 1] & 0xFF) << 16) | ((dict[i + 2] & 0xFF) << 8) | (dict[i + 3] & 0xFF);
				i += 4;
			}
			else if (b0 == 30)
			{
				// Real numbers are packed as nibbles, high nibble first, until nibble 15. For
				// example, bytes 0xE2 0xA2 0x5F read -, 2, ., 2, 5 and then end, giving -2.25.
				StringBuilder real = new StringBuilder();
				boolean done = false;
				while (!done && i < dict.length)
				{
					int b = dict[i++] & 0xFF;
					for (int nibble : new int[]{b >> 4, b & 15})
					{
						if (nibble <= 9)
						{
							real.append((char)('0' + nibble));
						}
						else if (nibble == 10)
						{
							real.append('.');
						}
						else if (nibble == 11)
						{
							real.append('E');
						}
						else if (nibble == 12)
						{
							real.append("E-");
						}
						else if (nibble == 14)
						{
							real.append('-');
						}
						else if (nibble == 15)
						{
							done = true;
							break;
						}
					}
				}
				// An empty real, such as one that ends at once, counts as 0.
				value = real.length() > 0 ? Double.parseDouble(real.toString()) : 0.0;
			}
			else if (b0 <= 246)
			{
				// Bytes up to 246 not handled above map to b0 - 139, so 139 gives 0 and 246 gives
				// 107.
				value = b0 - 139;
			}
			else if (b0 <= 250)
			{
				// Takes one more byte: 247 followed by 0 gives 108, and 250 followed by 255 gives
				// 1131.
				value = (b0 - 247) * 256 + (dict[i++] & 0xFF) + 108;
			}
			else
			{
				// Any byte above 250 takes this path: 251 followed by 0 gives -108, and 254
				// followed by 255 gives -1131.
				value = -(b0 - 251) * 256 - (dict[i++] & 0xFF) - 108;
			}
			if (count < operands.length)
			{
				operands[count++] = value;
			}
		}
		return result;
	}

	private void readPrivate(int offset, int size)
	{
		byte[] dict = new byte[size];
		// The private DICT bytes are copied out using the absolute offset and size read from the
		// top DICT.
		System.arraycopy(data, offset, dict, 0, size);
		HashMap<Integer, double[]> values = readDict(dict);
		if (values.containsKey(20))
		{
			// Keys 20 and 21 set the default and nominal widths; absent keys leave the WidthInfo
			// values unchanged.
			privateDict.getWidthInfo().defaultWidth = values.get(20)[0];
		}
		if (values.containsKey(21))
		{
			privateDict.getWidthInfo().nominalWidth = values.get(21)[0];
		}
		if (values.containsKey(19))
		{
			// The local subroutine offset is relative to the start of the private DICT, not to the
			// file.
			int[] pos = {offset + (int)values.get(19)[0]};
			privateDict.setLocalSubrs(readIndex(pos));
		}
	}

	/**
	 *  The SID (or CID) of each glyph. The predefined charsets number the glyphs in order.
	 */
	private int[] readCharset(int offset, int glyphCount)
	{
		int[] result = new int[glyphCount];
		// Offsets 0 to 2 select predefined charsets, and all of them are taken here as the
		// identity, so glyph i gets id i.
		if (offset <= 2)
		{
			for (int gid = 0; gid < glyphCount; gid++)
			{
				result[gid] = gid;
			}
			return result;
		}
		int format = data[offset] & 0xFF;
		int p = offset + 1;
		// Glyph 0 is not stored in the charset data and keeps id 0.
		int gid = 1;
		while (gid < glyphCount)
		{
			if (format == 0)
			{
				// Format 0 lists one 16-bit id per glyph.
				result[gid++] = u16(p);
				p += 2;
				continue;
			}
			int first = u16(p);
			// Formats 1 and 2 list ranges: a first id and a count of extra ids, 8 bits wide in
			// format 1 and 16 in format 2. For example, first 100 with left 2 gives three
			// consecutive glyphs the ids 100, 101 and 102.
			int left = format == 1 ? data[p + 2] & 0xFF : u16(p + 2);
			p += format == 1 ? 3 : 4;
			// The gid check keeps a range from writing past the glyph count.
			for (int k = 0; k <= left && gid < glyphCount; k++)
			{
				result[gid++] = first + k;
			}
		}
		return result;
	}

	/**
	 *  Glyph of each character code: the standard encoding through the glyph names, or the
	 *  codes a custom encoding lists.
	 */
	private HashMap<Integer, Integer> readEncoding(int offset)
	{
		HashMap<Integer, Integer> codes = new HashMap<Integer, Integer>();
		// Offsets 0 and 1 both use the standard encoding table: every glyph whose name matches a
		// code's standard name takes that code, and glyph 0 is skipped.
		if (offset <= 1)
		{
			EncodingTable standard = new EncodingTable();
			standard.initialize();
			for (int gid = 1; gid < charset.length; gid++)
			{
				String name = getGlyphName(gid);
				for (int code = 0; code < 256; code++)
				{
					if (name.equals(standard.getGlyphName((char)code)))
					{
						codes.put(code, gid);
					}
				}
			}
			return codes;
		}
		int format = data[offset] & 0xFF;
		int p = offset + 1;
		// Glyphs are numbered from 1, in the order the codes are listed.
		int count = data[p++] & 0xFF;
		int gid = 1;
		for (int i = 0; i < count; i++)
		{
			// The high bit of the format flags supplements, so only the low seven bits choose
			// between a code list and ranges.
			if ((format & 0x7F) == 0)
			{
				codes.put(data[p++] & 0xFF, gid++);
			}
			else
			{
				int first = data[p] & 0xFF;
				int left = data[p + 1] & 0xFF;
				p += 2;
				// A range covers left + 1 codes, each assigned the next glyph index.
				for (int k = 0; k <= left; k++)
				{
					codes.put(first + k, gid++);
				}
			}
		}
		// Supplements give extra codes by SID. Each glyph carrying that SID gets the code, and the
		// last such glyph overwrites the earlier ones.
		if ((format & 0x80) != 0)
		{
			int supplements = data[p++] & 0xFF;
			for (int i = 0; i < supplements; i++)
			{
				int code = data[p] & 0xFF;
				int sid = u16(p + 1);
				p += 3;
				for (int g = 0; g < charset.length; g++)
				{
					if (charset[g] == sid)
					{
						codes.put(code, g);
					}
				}
			}
		}
		return codes;
	}

	private int u16(int p)
	{
		// Reads an unsigned 16-bit big-endian value at absolute position p.
		return ((data[p] & 0xFF) << 8) | (data[p + 1] & 0xFF);
	}

	String getString(int sid)
	{
		if (sid < STANDARD_STRINGS.length)
		{
			return STANDARD_STRINGS[sid];
		}
		return new String(strings.getEntry(sid - STANDARD_STRINGS.length), java.nio.charset.StandardCharsets.ISO_8859_1);
	}

	String getGlyphName(int gid)
	{
		// CID-keyed fonts have no glyph names, so one is made from the CID, for example "cid42".
		return topDict instanceof CidTopDict ? "cid" + charset[gid] : getString(charset[gid]);
	}

	byte[] getData()
	{
		return data;
	}

	int getGlyphCount()
	{
		// The glyph count is the number of charstrings, which also sized the charset.
		return charStringIndex.getCount();
	}

	byte[] getCharString(int gid)
	{
		return charStringIndex.getEntry(gid);
	}

	CffIndex getGlobalSubrs()
	{
		return globalSubrs;
	}

	PrivateDict getPrivateDict()
	{
		return privateDict;
	}

	/**
	 *  The font serving the outlines of this file.
	 */
	synchronized CffFont getFont()
	{
		// Synchronized so that concurrent callers share a single CffFont.
		if (font == null)
		{
			font = new CffFont(this);
		}
		return font;
	}

	public TopDict getTopDict()
	{
		return topDict;
	}

	public String getUniqueId()
	{
		return uniqueId;
	}

	/**
	 *  CharStringInfo of each glyph of a CID-keyed font, by glyph index.
	 */
	public Hashtable getCharStrings()
	{
		return charStrings;
	}

	/**
	 *  CharEntry of each encoded glyph of a font that is not CID-keyed, by glyph index.
	 */
	public Hashtable getCharEntries()
	{
		return charEntries;
	}

	/**
	 *  Top DICT: the font name and the size its units are given for.
	 */
	public abstract static class TopDict
	{
		private String fontName;

		TopDict(String fontName)
		{
			this.fontName = fontName;
		}

		public String getFontName()
		{
			return fontName;
		}

		/**
		 *  72 points: one font unit per em unit.
		 */
		public double getFontSize()
		{
			return 72.0;
		}
	}

	public static class StandardTopDict extends TopDict
	{
		private int unitsPerEm;

		StandardTopDict(String fontName, int unitsPerEm)
		{
			super(fontName);
			this.unitsPerEm = unitsPerEm;
		}

		public int getUnitsPerEm()
		{
			return unitsPerEm;
		}
	}

	public static class CidTopDict extends TopDict
	{
		CidTopDict(String fontName)
		{
			super(fontName);
		}
	}

	/**
	 *  A glyph of the font as a charstring with its character code.
	 */
	public class CharEntry
	{
		private int glyphIndex;
		private int charCode;

		CharEntry(int glyphIndex, int charCode)
		{
			this.glyphIndex = glyphIndex;
			this.charCode = charCode;
		}

		public int getCharCode()
		{
			return charCode;
		}

		/**
		 *  Advance width in quarter font units.
		 */
		public double getWidth()
		{
			// Builds the full outline to read its width, so each call runs the charstring.
			return getFont().getOutlineByIndex(glyphIndex).getAdvanceWidth() * 4.0;
		}

		public byte[] getCharString()
		{
			return CffFontFile.this.getCharString(glyphIndex);
		}

		public CffFont getFont()
		{
			return CffFontFile.this.getFont();
		}

		public PrivateDict getPrivateDict()
		{
			return privateDict;
		}
	}

	/**
	 *  A glyph of a CID-keyed font: its width and CID.
	 */
	public class CharStringInfo
	{
		private int glyphIndex;
		private int charCode;

		CharStringInfo(int glyphIndex, int charCode)
		{
			this.glyphIndex = glyphIndex;
			this.charCode = charCode;
		}

		public double getWidth()
		{
			// Unlike CharEntry.getWidth, this returns the width unscaled, in font units.
			return getFont().getOutlineByIndex(glyphIndex).getAdvanceWidth();
		}

		public int getCharCode()
		{
			return charCode;
		}

		byte[] getData()
		{
			return CffFontFile.this.getCharString(glyphIndex);
		}
	}
}
