/*
 * Pairs a fixed persist id and stream offset with a settable record reference.
 * PersistContext.layout sets the record, while entries parsed from bytes have none.
 */
package com.aspose.slides.ppt;

/**
 * One persist id and the stream offset of its record.
 */
public class PersistDirectoryEntry
{
	private final long persistId;
	private final long offset;
	private PersistableRecord record;

	public PersistDirectoryEntry(long persistId, long offset)
	{
		this.persistId = persistId;
		this.offset = offset;
	}

	public long getPersistId()
	{
		return persistId;
	}

	public long getOffset()
	{
		return offset;
	}

	public PersistableRecord getRecord()
	{
		return record;
	}

	public void setRecord(PersistableRecord value)
	{
		record = value;
	}
}
