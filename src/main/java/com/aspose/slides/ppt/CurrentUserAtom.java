/*
 * Reads and writes the atom of the "Current User" stream. readFrom decodes the atom at fixed
 * offsets after the 8-byte record header and takes the ANSI name first. It then reads relVersion
 * and the Unicode name only when the stream is long enough for them. write emits the header and
 * the ANSI part, but the header length also counts a Unicode name that the caller must write right
 * after. The offset and the name are the only settable values.
 */
package com.aspose.slides.ppt;

import com.aspose.slides.PptReadException;
import com.aspose.slides.compoundfile.CompoundFile;
import com.aspose.slides.compoundfile.DirectoryEntry;
import com.aspose.slides.compoundfile.DirectoryNode;
import com.aspose.slides.ms.system.io.BinaryWriter;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * The atom of the "Current User" stream: the offset of the current user edit and the name of
 * the user who saved last. The Unicode form of the name follows the atom in the stream.
 */
public class CurrentUserAtom
{
	/**
	 * Byte count from the body's start to the ANSI name: size field, token, offset, name length,
	 * file version, two version bytes and a reserved short. It is also written as the body's first
	 * value.
	 */
	private static final int FIXED_SIZE = 20;
	private static final int HEADER_TOKEN = 0xE391C05F;

	private int headerToken = HEADER_TOKEN;
	private long offsetToCurrentEdit;
	private int docFileVersion = 0x03F4;
	private byte majorVersion = 3;
	private byte minorVersion = 0;
	private int relVersion = 8;
	private String userName = "";

	public static CurrentUserAtom readFrom(CompoundFile fileSystem)
	{
		// Anything that is not a DirectoryEntry, null included, fails the instanceof test and ends
		// in PptReadException.
		DirectoryNode node = fileSystem.getRootEntry().getEntry("Current User");
		if (!(node instanceof DirectoryEntry))
		{
			throw new PptReadException("The \"Current User\" stream is missing.");
		}
		byte[] data = ((DirectoryEntry)node).getData();
		try
		{
			ByteBuffer buffer = PptRecord.wrap(data);
			CurrentUserAtom atom = new CurrentUserAtom();
			// Offsets below count from the body, which starts after the 8-byte header. The size
			// field at body+0 is not read.
			int body = PptRecord.HEADER_SIZE;
			atom.headerToken = buffer.getInt(body + 4);
			// Masked so that the 32-bit value is read as unsigned and offsets at or above 2^31
			// stay positive.
			atom.offsetToCurrentEdit = buffer.getInt(body + 8) & 0xFFFFFFFFL;
			int nameLength = buffer.getShort(body + 12) & 0xFFFF;
			atom.docFileVersion = buffer.getShort(body + 14) & 0xFFFF;
			atom.majorVersion = buffer.get(body + 16);
			atom.minorVersion = buffer.get(body + 17);
			int name = body + FIXED_SIZE;
			// Reading the ANSI name first means a stream that ends right after it still yields a
			// name.
			atom.userName = new String(data, name, nameLength, StandardCharsets.ISO_8859_1);
			// Each optional part is read only when its bytes are there; otherwise the default
			// stays. Example: nameLength 3 needs 8+20+3+4 = 35 bytes for relVersion and 35+6 = 41
			// for the Unicode name.
			if (data.length >= name + nameLength + 4)
			{
				atom.relVersion = buffer.getInt(name + nameLength);
				int unicodeName = name + nameLength + 4;
				if (data.length >= unicodeName + nameLength * 2)
				{
					atom.userName = new String(data, unicodeName, nameLength * 2, StandardCharsets.UTF_16LE);
				}
			}
			return atom;
		}
		catch (RuntimeException e)
		{
			// Any out-of-range read from a truncated stream becomes a PptReadException, with the
			// cause kept.
			throw new PptReadException("Couldn't read the \"Current User\" stream.", e);
		}
	}

	/**
	 * True when the header token marks an encrypted document.
	 */
	public boolean isEncrypted()
	{
		return headerToken != HEADER_TOKEN;
	}

	public long getOffsetToCurrentEdit()
	{
		return offsetToCurrentEdit;
	}

	public void setOffsetToCurrentEdit(long value)
	{
		offsetToCurrentEdit = value;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String value)
	{
		userName = value;
	}

	/**
	 * The size of the atom's body without the Unicode name.
	 */
	public int getSize()
	{
		// Example: a 3-character name gives 20 + 3 + 4 = 27.
		return FIXED_SIZE + userName.length() + 4;
	}

	/**
	 * Writes the header and the body; the Unicode name is left to the caller.
	 */
	public void write(BinaryWriter writer)
	{
		// The length field adds two bytes per character for the Unicode name, which this method
		// does not write. Example: "Ann" gives 27 + 6 = 33, with a 35-byte buffer.
		ByteBuffer buffer = PptRecord.newBuffer(PptRecord.HEADER_SIZE + getSize())
			.putShort((short)0)
			.putShort((short)PptObject.CURRENT_USER_ATOM)
			.putInt(getSize() + userName.length() * 2)
			.putInt(FIXED_SIZE)
			.putInt(headerToken)
			.putInt((int)offsetToCurrentEdit)
			.putShort((short)userName.length())
			.putShort((short)docFileVersion)
			.put(majorVersion)
			.put(minorVersion)
			.putShort((short)0);
		// One byte per character, with characters above 255 written as '?', so the ANSI name keeps
		// the length stored in the header.
		for (int i = 0; i < userName.length(); i++)
		{
			char c = userName.charAt(i);
			buffer.put((byte)(c < 256 ? c : '?'));
		}
		buffer.putInt(relVersion);
		writer.write(buffer.array());
	}
}
