/*
 * Names the four Type 1 part types and tells which one a data source holds from its first 16
 * bytes, disposing the stream afterwards when the source asks for it.
 */
package com.aspose.truetype;

import com.aspose.slides.ms.system.io.Stream;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 *  File types of the parts of a Type 1 font.
 */
public final class FontFileType
{
	private FontFileType()
	{
	}

	public static String pfaType()
	{
		return "pfa";
	}

	public static String pfbType()
	{
		return "pfb";
	}

	public static String afmType()
	{
		return "afm";
	}

	public static String pfmType()
	{
		return "pfm";
	}

	/**
	 *  The type of a part told by its first bytes: the PFB segment marker 0x80, the AFM keyword,
	 *  the PFM version 0x100 with its size; any other part is a PFA program.
	 */
	public static String detect(DataSource source)
	{
		Stream s = source.openStream();
		try
		{
			byte[] head = new byte[16];
			s.setPosition(0);
			int n = s.read(head, 0, head.length);
			// A PFB starts with the segment marker 0x80 followed by segment type 1.
			if (n >= 2 && (head[0] & 0xFF) == 0x80 && head[1] == 1)
			{
				return pfbType();
			}
			// All 16 bytes must match, so a part shorter than 16 bytes is never taken as AFM.
			if (n == 16 && new String(head, StandardCharsets.ISO_8859_1).equals("StartFontMetrics"))
			{
				return afmType();
			}
			// PFM: bytes 0 and 1 are 0 and 1, and the little-endian int at byte 2 must equal the
			// stream length.
			if (n >= 6 && head[0] == 0 && head[1] == 1 && ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN).getInt(2) == s.getLength())
			{
				return pfmType();
			}
			// Anything else, an empty stream included, is taken as PFA.
			return pfaType();
		}
		finally
		{
			if (source.needsClose())
			{
				s.dispose();
			}
		}
	}
}
