/*
 * Parses the font metrics data held by the context into a Dictionary of entries, one per AFM line.
 * PFM data is first turned into AFM text, and that text replaces the context's data, so the line
 * reader only ever sees AFM. Lines inside StartCharMetrics or StartKernPairs are gathered into one
 * array entry until a line whose key starts with End. Listeners are notified once the whole text
 * has been read.
 */
package com.aspose.truetype;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 *  Reads font metrics: AFM text line by line, each line a key and its value; the lines of the
 *  StartCharMetrics and StartKernPairs sections become one entry each. PFM data is read as the
 *  AFM text it amounts to.
 */
public class TopDictParser extends ScanBase
{
	private Dictionary dictionary = new Dictionary();

	public TopDictParser(DecryptionContext context)
	{
		super(context, null);
	}

	public void parse()
	{
		byte[] data = getContext().getData();
		if (isPfm(data))
		{
			// The converted text replaces the data in the context, so later readers of the context
			// also see AFM.
			getContext().setData(pfmToAfm(data).getBytes(StandardCharsets.ISO_8859_1));
		}
		ImageStreamReader line = new ImageStreamReader(getContext(), this);
		ArrayValue section = null;
		// The reader is reset before the first line and after each line's entry is taken.
		line.init();
		while (line.scan())
		{
			DictEntry entry = line.getState();
			line.init();
			String key = entry.getKey();
			if (key == null || key.length() == 0)
			{
				continue;
			}
			if (section != null)
			{
				// Any key starting with End closes the open section, and the End line itself is
				// not stored.
				if (key.startsWith("End"))
				{
					section = null;
				}
				else
				{
					section.getItems().add(entry);
				}
			}
			else if ("StartCharMetrics".equals(key) || "StartKernPairs".equals(key))
			{
				// The Start line's own value is dropped; the section entry holds only the
				// collected lines.
				section = new ArrayValue();
				dictionary.getEntries().add(new DictEntry(key, section, 3));
			}
			else
			{
				dictionary.getEntries().add(entry);
			}
		}
		notifyListener();
	}

	public Dictionary getDictionary()
	{
		return dictionary;
	}

	private static boolean isPfm(byte[] data)
	{
		// A PFM starts with bytes 0 and 1 and a little-endian size at offset 2 equal to the data
		// length. The length test keeps the fixed header fields read below, up to offset 143,
		// inside the data.
		return data.length > 147 && data[0] == 0 && data[1] == 1 && ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getInt(2) == data.length;
	}

	/**
	 *  AFM text of Windows PFM metrics: names, vertical metrics, the widths of the codes and the
	 *  kern pairs, with glyph names by the standard encoding (or Symbol's, for a symbol font).
	 */
	private static String pfmToAfm(byte[] pfm)
	{
		ByteBuffer b = ByteBuffer.wrap(pfm).order(ByteOrder.LITTLE_ENDIAN);
		// Byte 85 equal to 2 marks a symbol font, whose codes are named from the Symbol table
		// instead of the standard encoding.
		boolean symbol = (pfm[85] & 0xFF) == 2;
		EncodingTable standard = new EncodingTable();
		standard.initialize();
		java.util.TreeMap<Integer, String> symbolNames = SymbolEncodings.symbolNames();
		StringBuilder afm = new StringBuilder();
		// These header fields are offsets to NUL-terminated names.
		afm.append("FontName ").append(text(pfm, b.getInt(139))).append('\n');
		afm.append("FamilyName ").append(text(pfm, b.getInt(105))).append('\n');
		// A weight of 600 or more is written as Bold and anything less as Roman, so 400 gives
		// Roman and 700 gives Bold.
		afm.append("Weight ").append((b.getShort(83) & 0xFFFF) >= 600 ? "Bold" : "Roman").append('\n');
		afm.append("IsFixedPitch ").append((pfm[90] & 1) == 0).append('\n');
		afm.append("EncodingScheme ").append(symbol ? "FontSpecific" : "AdobeStandardEncoding").append('\n');
		int etm = b.getInt(119);
		// The extended metrics are read only when their pointer is set and its 24 bytes fit. The
		// descender is negated and the angle is in tenths, so -120 gives -12.0.
		if (etm > 0 && etm + 24 <= pfm.length)
		{
			afm.append("CapHeight ").append(b.getShort(etm + 14)).append('\n');
			afm.append("XHeight ").append(b.getShort(etm + 16)).append('\n');
			afm.append("Ascender ").append(b.getShort(etm + 18)).append('\n');
			afm.append("Descender ").append(-b.getShort(etm + 20)).append('\n');
			afm.append("ItalicAngle ").append(b.getShort(etm + 22) / 10.0).append('\n');
		}
		int first = pfm[95] & 0xFF;
		int last = pfm[96] & 0xFF;
		int extents = b.getInt(123);
		afm.append("StartCharMetrics ").append(last - first + 1).append('\n');
		// The widths table holds two bytes per code from first onward, so with first 32 code 65 is
		// at extents+66; a pointer of 0 gives no widths.
		for (int code = first; code <= last && extents > 0; code++)
		{
			String name = symbol ? symbolNames.get(code) : standard.getGlyphName((char)code);
			if (name != null && !".notdef".equals(name))
			{
				afm.append("C ").append(code).append(" ; WX ").append(b.getShort(extents + 2 * (code - first)) & 0xFFFF)
						.append(" ; N ").append(name).append(" ;\n");
			}
		}
		afm.append("EndCharMetrics\n");
		int kerns = b.getInt(131);
		if (kerns > 0)
		{
			// The kern table is a count followed by 4-byte pairs: left code, right code and a
			// signed amount.
			int count = b.getShort(kerns) & 0xFFFF;
			afm.append("StartKernPairs ").append(count).append('\n');
			for (int i = 0; i < count; i++)
			{
				int p = kerns + 2 + 4 * i;
				String left = symbol ? symbolNames.get(pfm[p] & 0xFF) : standard.getGlyphName((char)(pfm[p] & 0xFF));
				String right = symbol ? symbolNames.get(pfm[p + 1] & 0xFF) : standard.getGlyphName((char)(pfm[p + 1] & 0xFF));
				afm.append("KPX ").append(left).append(' ').append(right).append(' ').append(b.getShort(p + 2)).append('\n');
			}
			afm.append("EndKernPairs\n");
		}
		return afm.toString();
	}

	private static String text(byte[] data, int offset)
	{
		// Reads up to a NUL or the end of the data; an offset of 0 or outside the data gives an
		// empty string.
		int end = offset;
		while (end < data.length && data[end] != 0)
		{
			end++;
		}
		return offset > 0 && offset < data.length ? new String(data, offset, end - offset, StandardCharsets.ISO_8859_1) : "";
	}

	public static class Dictionary
	{
		/**
		 * Entries are kept in file order.
		 */
		private ArrayList<DictEntry> entries = new ArrayList<DictEntry>();

		public ArrayList<DictEntry> getEntries()
		{
			return entries;
		}
	}
}
