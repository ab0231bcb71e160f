/*
 * Parses and writes the persist directory body. On reading, each run header gives a first id and a
 * count, and count 4-byte offsets follow for consecutive ids. On writing, toBytes regroups the
 * entries into runs from their list order, and getBodySize and writeBody both call it. The
 * record's length therefore always matches the current entries. PersistContext.layout clears and
 * refills the entries before each write.
 */
package com.aspose.slides.ppt;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.io.BinaryWriter;

import java.nio.ByteBuffer;

/**
 * The persist directory atom: runs of consecutive persist ids, each id with the offset of its
 * record. A run starts with a 32-bit value holding the first id (low 20 bits) and the count.
 */
public class PersistDirectory extends PptRecord
{
	private final List<PersistDirectoryEntry> persistEntries = new List<PersistDirectoryEntry>();

	public PersistDirectory(int version, int instance, byte[] data)
	{
		super(version, instance, PptObject.PERSIST_DIRECTORY_ATOM, data);
		ByteBuffer buffer = wrap(data);
		// Fewer than 4 trailing bytes are ignored, and an empty body gives no entries.
		while (buffer.remaining() >= 4)
		{
			int run = buffer.getInt();
			long persistId = run & 0xFFFFF;
			// The unsigned shift leaves the top 12 bits as the count. Example: 0x00300001 gives id
			// 1 and count 3, followed by the offsets of ids 1, 2 and 3.
			int count = run >>> 20;
			for (int i = 0; i < count; i++)
			{
				// Offsets are masked to unsigned. A run whose offsets pass the end of the body
				// makes getInt throw BufferUnderflowException.
				persistEntries.addItem(new PersistDirectoryEntry(persistId + i, buffer.getInt() & 0xFFFFFFFFL));
			}
		}
	}

	/**
	 * An empty directory, to be filled by PersistContext.layout.
	 */
	public PersistDirectory()
	{
		this(0, 0, new byte[0]);
	}

	public List<PersistDirectoryEntry> getPersistEntries()
	{
		return persistEntries;
	}

	public PersistDirectoryEntry findPersistEntry(long persistId)
	{
		for (PersistDirectoryEntry entry : persistEntries)
		{
			if (entry.getPersistId() == persistId)
			{
				return entry;
			}
		}
		return null;
	}

	@Override
	protected int getBodySize()
	{
		return toBytes().length;
	}

	@Override
	protected void writeBody(BinaryWriter writer)
	{
		writer.write(toBytes());
	}

	// entries sorted by persist id; a run holds at most 4095 ids
	private byte[] toBytes()
	{
		// Eight bytes per entry is the most ever needed, reached when no two neighbouring ids are
		// consecutive; the unused tail is cut off below.
		ByteBuffer buffer = newBuffer(persistEntries.size() * 8);
		int i = 0;
		while (i < persistEntries.size())
		{
			int count = 1;
			long first = persistEntries.get_Item(i).getPersistId();
			// A run continues only while the next listed id is exactly one more and the count
			// stays under 0xFFF. Example: ids 5, 6, 8 give runs (5, 2) and (8, 1).
			while (i + count < persistEntries.size() && count < 0xFFF
				&& persistEntries.get_Item(i + count).getPersistId() == first + count)
			{
				count++;
			}
			// The count goes in the top 12 bits, and the id is expected to fit in the low 20.
			buffer.putInt((int)(first | ((long)count << 20)));
			for (int j = 0; j < count; j++)
			{
				buffer.putInt((int)persistEntries.get_Item(i + j).getOffset());
			}
			i += count;
		}
		byte[] result = new byte[buffer.position()];
		System.arraycopy(buffer.array(), 0, result, 0, result.length);
		return result;
	}
}
