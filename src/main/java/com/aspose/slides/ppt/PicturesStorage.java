/*
 * Splits the "Pictures" stream into whole records by walking their 8-byte headers: the body length
 * at header offset 4 says where the next record begins. A missing stream leaves the storage empty,
 * like the no-argument constructor, and getTotalSize sums the kept bytes, headers included.
 */
package com.aspose.slides.ppt;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.PptCorruptFileException;
import com.aspose.slides.compoundfile.CompoundFile;
import com.aspose.slides.compoundfile.DirectoryEntry;
import com.aspose.slides.compoundfile.DirectoryNode;

import java.util.Arrays;

/**
 * The pictures of the "Pictures" stream, in stream order.
 */
public class PicturesStorage
{
	private final List<Picture> items = new List<Picture>();

	public PicturesStorage()
	{
	}

	public PicturesStorage(CompoundFile fileSystem)
	{
		DirectoryNode node = fileSystem.getRootEntry().getEntry("Pictures");
		if (!(node instanceof DirectoryEntry))
		{
			return;
		}
		byte[] data = ((DirectoryEntry)node).getData();
		int offset = 0;
		// Fewer than 8 trailing bytes end the loop and are dropped.
		while (offset + PptRecord.HEADER_SIZE <= data.length)
		{
			long length = PptRecord.wrap(data).getInt(offset + 4) & 0xFFFFFFFFL;
			// Summed as long so that a huge length can't wrap around. Example: offset 0 and length
			// 100 need 108 bytes.
			long end = offset + PptRecord.HEADER_SIZE + length;
			// A record reaching past the stream end marks the whole file as corrupt; records read
			// before it are discarded with the exception.
			if (end > data.length)
			{
				throw new PptCorruptFileException();
			}
			items.addItem(new Picture(Arrays.copyOfRange(data, offset, (int)end)));
			offset = (int)end;
		}
	}

	public List<Picture> getItems()
	{
		return items;
	}

	public Picture getItem(int index)
	{
		return items.get_Item(index);
	}

	public int getTotalSize()
	{
		int size = 0;
		for (Picture item : items)
		{
			size += item.getData().length;
		}
		return size;
	}
}
