/*
 * Splits a Type 1 font program into its clear text and encrypted parts, reads the dictionary
 * entries of the clear part, decrypts the rest and then notifies the listener. The context's data
 * is replaced by the clear part, so anything reading the context afterwards sees only that part.
 */
package com.aspose.truetype;

import java.util.ArrayList;

/**
 *  First pass over a Type 1 font program (PFA or PFB): reads the definitions of the clear text
 *  part and decrypts the eexec part, which holds the Private dictionary and the charstrings.
 */
public class PrivateDictParser extends ScanBase
{
	private ArrayList<DictEntry> dictEntries = new ArrayList<DictEntry>();
	private byte[] privateValues = new byte[0];

	public PrivateDictParser(DecryptionContext context)
	{
		super(context, null);
	}

	public void parse()
	{
		byte[] data = getContext().getData();
		java.io.ByteArrayOutputStream clear = new java.io.ByteArrayOutputStream();
		java.io.ByteArrayOutputStream encrypted = new java.io.ByteArrayOutputStream();
		if (getContext().isPfb())
		{
			// segments: 0x80, type (1 text, 2 binary, 3 end), length (little-endian), data
			int p = 0;
			// Stops at the end segment (type 3), at a byte that does not start a segment, or when
			// fewer than six header bytes remain.
			while (p + 6 <= data.length && (data[p] & 0xFF) == 0x80 && data[p + 1] != 3)
			{
				// Little-endian: the bytes 10 27 00 00 give 0x2710, which is 10000.
				int length = (data[p + 2] & 0xFF) | ((data[p + 3] & 0xFF) << 8) | ((data[p + 4] & 0xFF) << 16) | ((data[p + 5] & 0xFF) << 24);
				// Caps the length at the bytes left, so a truncated file copies what it has. Text
				// segments go to the clear part only until a binary segment has been seen; after
				// that every segment joins the encrypted part.
				length = Math.min(length, data.length - p - 6);
				(data[p + 1] == 1 && encrypted.size() == 0 ? clear : encrypted).write(data, p + 6, length);
				p += 6 + length;
			}
		}
		else
		{
			int eexec = indexOf(data, "eexec".getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
			// The clear part ends just after the keyword. Without the keyword the whole file is
			// clear text and nothing is left for the encrypted part.
			int end = eexec < 0 ? data.length : eexec + 5;
			clear.write(data, 0, end);
			// hex digits, blanks between them skipped
			int high = -1;
			for (int p = end; p < data.length; p++)
			{
				// Non-hex bytes such as line breaks are skipped. Digits pair high then low, so
				// "A3" becomes 0xA3, and a trailing unpaired digit is dropped.
				int digit = Character.digit((char)(data[p] & 0xFF), 16);
				if (digit < 0)
				{
					continue;
				}
				if (high < 0)
				{
					high = digit;
				}
				else
				{
					encrypted.write((high << 4) | digit);
					high = -1;
				}
			}
		}
		// The swap must come before seek and readEntries, which read from the context's data.
		getContext().setData(clear.toByteArray());
		seek(0);
		readEntries(dictEntries);
		byte[] cipher = encrypted.toByteArray();
		privateValues = DecryptionContext.decrypt(cipher, 0, cipher.length, DecryptionContext.EEXEC_KEY, 4);
		// Called last, once both the entries and the decrypted values are set.
		notifyListener();
	}

	private static int indexOf(byte[] data, byte[] part)
	{
		// Plain forward search that returns the first match, or -1.
		for (int p = 0; p + part.length <= data.length; p++)
		{
			int k = 0;
			while (k < part.length && data[p + k] == part[k])
			{
				k++;
			}
			if (k == part.length)
			{
				return p;
			}
		}
		return -1;
	}

	public ArrayList<DictEntry> getDictEntries()
	{
		return dictEntries;
	}

	/**
	 *  The decrypted eexec part.
	 */
	public byte[] getPrivateValues()
	{
		return privateValues;
	}
}
