/*
 * Base of every record. It keeps the version, instance, type, body bytes, persist id and parent,
 * and writes itself as an 8-byte little-endian header followed by writeBody. Subclasses that
 * compute their body override getBodySize and writeBody together, so the length in the header
 * matches the bytes written. newBuffer and wrap supply the little-endian buffers the package uses
 * for reading and writing.
 */
package com.aspose.slides.ppt;

import com.aspose.slides.ms.system.io.BinaryWriter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A record of the "PowerPoint Document" stream: an 8-byte header (version and instance, type,
 * length) and its body. Records of unknown types are kept as this class with their body bytes.
 */
public class PptRecord implements PersistableRecord
{
	public static final int HEADER_SIZE = 8;

	private int version;
	private int instance;
	private final int recordType;
	private byte[] data;
	/**
	 * 0 means not persisted; PersistContext.layout makes a directory entry only for non-zero ids.
	 */
	private long persistId;
	private PptRecord parent;

	public PptRecord(int version, int instance, int recordType, byte[] data)
	{
		this.version = version;
		this.instance = instance;
		this.recordType = recordType;
		this.data = data;
	}

	public int getRecordType()
	{
		return recordType;
	}

	public int getInstance()
	{
		return instance;
	}

	public PptRecord getParent()
	{
		return parent;
	}

	void setParent(PptRecord value)
	{
		parent = value;
	}

	/**
	 * A record is loaded once all its bytes are held; records are read whole.
	 */
	public boolean isLoaded()
	{
		return true;
	}

	public byte[] getData()
	{
		return data;
	}

	public void setData(byte[] value)
	{
		data = value;
	}

	public long getPersistId()
	{
		return persistId;
	}

	public void setPersistId(long value)
	{
		persistId = value;
	}

	/**
	 * The record's size with its header.
	 */
	public int getSize()
	{
		// Goes through getBodySize, so a group's size includes all its descendants.
		return HEADER_SIZE + getBodySize();
	}

	protected int getBodySize()
	{
		// The raw body; groups are built with null data and override this.
		return data.length;
	}

	public void write(BinaryWriter writer)
	{
		// The version goes in the low 4 bits and the instance above them. Example: version 0xF
		// with instance 1 gives 0x001F.
		writer.write(newBuffer(HEADER_SIZE)
			.putShort((short)((version & 0xF) | (instance << 4)))
			.putShort((short)recordType)
			.putInt(getBodySize())
			.array());
		writeBody(writer);
	}

	protected void writeBody(BinaryWriter writer)
	{
		writer.write(data);
	}

	static ByteBuffer newBuffer(int size)
	{
		return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
	}

	static ByteBuffer wrap(byte[] data)
	{
		return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
	}
}
