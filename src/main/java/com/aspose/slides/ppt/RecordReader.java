/*
 * Reads records recursively from the header: version 0xF means a container, whose children are
 * read until its declared length is used up. Any other version reads the body as bytes.
 * createGroup and createAtom pick a class by type and fall back to RecordGroup and PptRecord.
 * readRecordOrNull peeks at the type and rewinds before delegating. Every short read or length
 * that doesn't fit ends in PptCorruptFileException.
 */
package com.aspose.slides.ppt;

import com.aspose.slides.PptCorruptFileException;
import com.aspose.slides.ms.system.io.BinaryReader;
import com.aspose.slides.ms.system.io.Stream;

/**
 * Reads records from the "PowerPoint Document" stream. Known types are decoded into their
 * classes; other containers become record groups and other atoms keep their body bytes.
 */
public final class RecordReader
{
	private RecordReader()
	{
	}

	public static PptRecord readRecord(BinaryReader reader, PptRecord parentRecord)
	{
		Stream stream = reader.getStream();
		byte[] header = readBytes(stream, PptRecord.HEADER_SIZE);
		// Little-endian 16 bits: the low 4 bits are the version and the other 12 the instance.
		// Example: bytes 0x0F 0x00 give version 0xF and instance 0.
		int versionAndInstance = (header[0] & 0xFF) | ((header[1] & 0xFF) << 8);
		int version = versionAndInstance & 0xF;
		int instance = versionAndInstance >>> 4;
		int recordType = (header[2] & 0xFF) | ((header[3] & 0xFF) << 8);
		// Read as unsigned, so lengths at or above 2^31 compare as large numbers rather than
		// negatives.
		long length = PptRecord.wrap(header).getInt(4) & 0xFFFFFFFFL;
		// Checked against the end of the whole stream before anything is read; a child overrunning
		// its parent is caught by the parent's end check.
		if (length > stream.getLength() - stream.getPosition())
		{
			throw new PptCorruptFileException();
		}

		PptRecord record;
		if (version == 0xF)
		{
			RecordGroup group = createGroup(instance, recordType);
			// Children are read until the position reaches the group's end.
			long end = stream.getPosition() + length;
			while (stream.getPosition() < end)
			{
				group.addChild(readRecord(reader, group));
			}
			// The position equals the end only when the children's sizes add up exactly to the
			// declared length.
			if (stream.getPosition() != end)
			{
				throw new PptCorruptFileException();
			}
			record = group;
		}
		else
		{
			// The body is read whole; readBytes throws if the stream ends early.
			record = createAtom(version, instance, recordType, readBytes(stream, (int)length));
		}
		// For a child of a group this repeats what addChild did, with the same group; a top-level
		// record gets parentRecord, which may be null.
		record.setParent(parentRecord);
		return record;
	}

	/**
	 * Reads the record at the stream's position, or returns null when no whole header is left or
	 * the record is not of the expected type (null accepts any type); then the position is kept.
	 */
	public static PptRecord readRecordOrNull(BinaryReader reader, Integer expectedType, PptRecord parentRecord)
	{
		Stream stream = reader.getStream();
		long start = stream.getPosition();
		// Fewer than 8 bytes left means no record rather than an error.
		if (stream.getLength() - start < PptRecord.HEADER_SIZE)
		{
			return null;
		}
		// Only the first 4 header bytes hold the type; resetting the position lets readRecord read
		// the full header.
		byte[] header = readBytes(stream, 4);
		stream.setPosition(start);
		int recordType = (header[2] & 0xFF) | ((header[3] & 0xFF) << 8);
		// On a mismatch the stream stays at start, so the caller can try another type there.
		if (expectedType != null && expectedType.intValue() != recordType)
		{
			return null;
		}
		return readRecord(reader, parentRecord);
	}

	private static RecordGroup createGroup(int instance, int recordType)
	{
		switch (recordType)
		{
			case PptObject.DOCUMENT:
				return new SlideListContainer(instance);
			case PptObject.SLIDE:
			case PptObject.NOTES:
				// Slides and notes share TextRecord, which keeps the actual type.
				return new TextRecord(instance, recordType);
			case PptObject.MAIN_MASTER:
				return new MasterContainer(instance);
			case PptObject.EXTERNAL_OBJECT_LIST:
				return new ExternalObjectContainer(instance);
			case PptObject.SLIDE_LIST_WITH_TEXT:
				return new DocumentContainer(instance);
			case PptObject.FONT_COLLECTION:
				return new FontCollectionRecord(instance);
			case PptObject.SOUND_COLLECTION:
				return new SoundCollection(instance);
			case PptObject.SOUND:
				return new SoundEntry(instance);
			default:
				return new RecordGroup(instance, recordType);
		}
	}

	private static PptRecord createAtom(int version, int instance, int recordType, byte[] data)
	{
		switch (recordType)
		{
			case PptObject.USER_EDIT_ATOM:
				return new UserEditAtom(version, instance, data);
			case PptObject.PERSIST_DIRECTORY_ATOM:
				return new PersistDirectory(version, instance, data);
			case PptObject.SLIDE_PERSIST_ATOM:
				return new SlideIdAtom(version, instance, data);
			case PptObject.FONT_ENTITY_ATOM:
				return new FontEntityAtom(version, instance, data);
			default:
				return new PptRecord(version, instance, recordType, data);
		}
	}

	static byte[] readBytes(Stream stream, int count)
	{
		byte[] buffer = new byte[count];
		int read = 0;
		while (read < count)
		{
			// Loops because a read may return fewer bytes than asked; a result of 0 or less before
			// count bytes are in means the file is truncated.
			int n = stream.read(buffer, read, count - read);
			if (n <= 0)
			{
				throw new PptCorruptFileException();
			}
			read += n;
		}
		return buffer;
	}
}
