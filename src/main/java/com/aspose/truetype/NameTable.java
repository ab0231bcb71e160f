/*
 * Keeps one record per name id in a TreeMap. On read it chooses among a font's duplicate records
 * by platform and language. On write it emits every name as a Windows English UTF-16 record in id
 * order. setName edits the map and raises nameChanged, which calls each added handler in order
 * with the table and the id.
 */
package com.aspose.truetype;

import com.aspose.slides.ms.system.EventArgs;
import com.aspose.slides.ms.system.EventHandler;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 *  'name': the names of the font by name id. Names are written for Windows (platform 3,
 *  encoding 1, English); on reading, Windows English names are preferred.
 */
public class NameTable extends TableBase
{
	public final NameChangedEvent nameChanged = new NameChangedEvent();

	private TreeMap<Integer, NameRecord> records = new TreeMap<Integer, NameRecord>();

	NameTable(TableDirectory directory, TrueTypeFont font)
	{
		super(directory, font);
	}

	NameTable(FontStream source, long dataOffset, long dataLength, long checksum)
	{
		super(source, dataOffset, dataLength, checksum);
	}

	@Override
	public void read(BigEndianReader r)
	{
		r.seek(getDataOffset());
		// The format field is skipped. The string storage offset is relative to the table start.
		r.readUShort();
		int count = r.readUShort();
		long storage = getDataOffset() + r.readUShort();
		for (int i = 0; i < count; i++)
		{
			int platformId = r.readUShort();
			int encodingId = r.readUShort();
			int languageId = r.readUShort();
			int nameId = r.readUShort();
			int length = r.readUShort();
			int offset = r.readUShort();
			NameRecord known = records.get(nameId);
			// A record replaces the kept one only when it ranks strictly higher, so among equal
			// ranks the first wins. For example, a Macintosh record (rank 1) followed by a Windows
			// English one (rank 4) ends with the Windows one.
			if (known != null && rank(known) >= rank(platformId, languageId))
			{
				continue;
			}
			// The string is read out of line, then the position is restored to carry on with the
			// next 12-byte record.
			long back = r.getPosition();
			r.seek(storage + offset);
			byte[] bytes = r.readBytes(length);
			r.seek(back);
			// Macintosh names (platform 1) are read as single-byte Latin-1; every other platform
			// is read as UTF-16BE.
			String value = platformId == 1 ? new String(bytes, StandardCharsets.ISO_8859_1) : new String(bytes, StandardCharsets.UTF_16BE);
			records.put(nameId, new NameRecord(value, platformId, encodingId, languageId));
		}
	}

	private static int rank(NameRecord record)
	{
		return rank(record.getPlatformId(), record.getLanguageId());
	}

	/**
	 * Ranks Windows English 4, other Windows languages 3, the Unicode platform 2 and everything
	 * else 1.
	 */
	private static int rank(int platformId, int languageId)
	{
		if (platformId == 3)
		{
			return languageId == 0x409 ? 4 : 3;
		}
		return platformId == 0 ? 2 : 1;
	}

	@Override
	void writeTable(BigEndianWriter w)
	{
		ArrayList<byte[]> strings = new ArrayList<byte[]>();
		for (NameRecord record : records.values())
		{
			// Strings are built in values order, which for a TreeMap matches the keySet order
			// below, so index i pairs each id with its bytes.
			strings.add(record.getValue().getBytes(StandardCharsets.UTF_16BE));
		}
		w.writeUShort(0);
		w.writeUShort(records.size());
		// Storage starts after the 6-byte header and 12 bytes per record: 3 names give 42.
		w.writeUShort(6 + 12 * records.size());
		int offset = 0;
		int i = 0;
		for (int nameId : records.keySet())
		{
			w.writeUShort(3);
			w.writeUShort(1);
			w.writeUShort(0x409);
			w.writeUShort(nameId);
			w.writeUShort(strings.get(i).length);
			w.writeUShort(offset);
			// Offsets add up: strings of 10 and 6 bytes get offsets 0 and 10.
			offset += strings.get(i++).length;
		}
		for (byte[] s : strings)
		{
			w.writeBytes(s);
		}
	}

	public String getName(int nameId)
	{
		NameRecord record = records.get(nameId);
		// Null both for an id never read and for one removed by setName.
		return record != null ? record.getValue() : null;
	}

	public String getString(int nameId)
	{
		return getName(nameId);
	}

	public NameRecord getNameRecord(int nameId)
	{
		return records.get(nameId);
	}

	public NameRecord getRecord(int nameId)
	{
		return getNameRecord(nameId);
	}

	/**
	 *  Sets or, with null, removes a name, and reports the change.
	 */
	public void setName(int nameId, String value)
	{
		if (value == null)
		{
			records.remove(nameId);
		}
		else
		{
			// A set name always takes the default Windows ids, whatever ids the replaced record
			// had.
			records.put(nameId, new NameRecord(value));
		}
		// Raised on removal too, and even when the id had no name before.
		nameChanged.raise(this, new NameChangedEventArgs(nameId));
	}

	public static class NameChangedEventArgs extends EventArgs
	{
		public final int nameId;

		public NameChangedEventArgs(int nameId)
		{
			this.nameId = nameId;
		}
	}

	public static final class NameChangedEvent
	{
		private final ArrayList<EventHandler> handlers = new ArrayList<EventHandler>();

		public void addHandler(EventHandler handler)
		{
			handlers.add(handler);
		}

		void raise(Object sender, EventArgs e)
		{
			for (EventHandler handler : handlers)
			{
				// Handlers run in the order they were added. One that throws stops the rest.
				handler.invoke(sender, e);
			}
		}
	}
}
