/*
 * A container record whose size and bytes are the concatenation of its children, each with its own
 * header. A change to any descendant therefore shows in the group's length without extra
 * bookkeeping. It is always version 0xF, which RecordReader uses to tell containers from atoms,
 * and it has no body array of its own.
 */
package com.aspose.slides.ppt;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.io.BinaryWriter;

/**
 * A container record: its body is the sequence of its child records.
 */
public class RecordGroup extends PptRecord
{
	private final List<PptRecord> children = new List<PptRecord>();

	public RecordGroup(int instance, int recordType)
	{
		super(0xF, instance, recordType, null);
	}

	public List<PptRecord> getChildren()
	{
		return children;
	}

	public void addChild(PptRecord child)
	{
		// Callers that insert into getChildren directly must set the parent themselves, as
		// SoundCollection and SlideListContainer do.
		children.addItem(child);
		child.setParent(this);
	}

	/**
	 * The first child of the given type, or null.
	 */
	public PptRecord findChild(int recordType)
	{
		for (PptRecord child : children)
		{
			if (child.getRecordType() == recordType)
			{
				return child;
			}
		}
		return null;
	}

	@Override
	protected int getBodySize()
	{
		int size = 0;
		for (PptRecord child : children)
		{
			size += child.getSize();
		}
		return size;
	}

	@Override
	protected void writeBody(BinaryWriter writer)
	{
		for (PptRecord child : children)
		{
			child.write(writer);
		}
	}
}
