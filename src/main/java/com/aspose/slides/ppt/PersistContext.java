/*
 * Holds the top-level records of the document stream as children of a group with type 0. Every
 * size, offset or write query runs layout first, so the results follow the children as they are at
 * that moment. layout clears the persist directory and then walks the children in order. Each
 * child with a non-zero persist id gets an entry with the running offset, and the positions of the
 * directory and the user edit atom are noted. writeRecords writes only the children, never a
 * header for this group.
 */
package com.aspose.slides.ppt;

import com.aspose.slides.ms.system.io.BinaryWriter;

/**
 * The records of the "PowerPoint Document" stream in the order they are written: the persisted
 * records, then the persist directory and the user edit atom. On writing, the directory is
 * rebuilt from the offsets the persisted records get.
 */
public class PersistContext extends RecordGroup
{
	private long persistDirectoryOffset;
	private long userEditOffset;

	public PersistContext()
	{
		super(0, 0);
	}

	/**
	 * Starts an empty stream: a persist directory and a user edit atom with no records.
	 */
	public void setNewDocument(boolean value)
	{
		// Only an empty context gets the two records, so a second call or a loaded document
		// changes nothing, and false does nothing at all.
		if (value && getChildren().size() == 0)
		{
			addChild(new PersistDirectory());
			addChild(new UserEditAtom());
		}
	}

	public long getMaxPersistId()
	{
		long max = 0;
		for (PptRecord child : getChildren())
		{
			// Records that are not persisted count as 0, so an empty context gives 0.
			max = Math.max(max, child.getPersistId());
		}
		return max;
	}

	public UserEditAtom getUserEdit()
	{
		// The loop keeps overwriting, so the last user edit atom wins.
		UserEditAtom result = null;
		for (PptRecord child : getChildren())
		{
			if (child instanceof UserEditAtom)
			{
				result = (UserEditAtom)child;
			}
		}
		return result;
	}

	public SlideListContainer getSlideListContainer()
	{
		for (PptRecord child : getChildren())
		{
			if (child instanceof SlideListContainer)
			{
				return (SlideListContainer)child;
			}
		}
		return null;
	}

	public SlideListContainer getContainer()
	{
		return getSlideListContainer();
	}

	/**
	 * Each getter reruns layout instead of caching the values between calls.
	 */
	public long getPersistDirectoryOffset()
	{
		layout();
		return persistDirectoryOffset;
	}

	public long getUserEditOffset()
	{
		layout();
		return userEditOffset;
	}

	public int getStreamSize()
	{
		layout();
		return getBodySize();
	}

	public void writeRecords(BinaryWriter writer)
	{
		// writeBody, not write, so the stream starts directly with the first child's header.
		layout();
		writeBody(writer);
	}

	// gives each persisted record its offset and fills the persist directory with them
	private void layout()
	{
		PersistDirectory directory = null;
		for (PptRecord child : getChildren())
		{
			if (child instanceof PersistDirectory)
			{
				directory = (PersistDirectory)child;
				// Every directory found is cleared, but only the last one is filled.
				directory.getPersistEntries().clear();
			}
		}

		long offset = 0;
		for (PptRecord child : getChildren())
		{
			// Offsets are relative to the stream start and sum the full sizes of earlier children,
			// headers included. Example: children of 100 and 40 bytes put the third at 140.
			// Without a directory, no entries are made.
			if (child.getPersistId() != 0 && directory != null)
			{
				PersistDirectoryEntry entry = new PersistDirectoryEntry(child.getPersistId(), offset);
				entry.setRecord(child);
				directory.getPersistEntries().addItem(entry);
			}
			else if (child == directory)
			{
				persistDirectoryOffset = offset;
			}
			else if (child instanceof UserEditAtom)
			{
				userEditOffset = offset;
			}
			offset += child.getSize();
		}
	}
}
