/*
 * A sound container whose id is text in its C-string child of instance 2. getId parses that text
 * and getData returns the body of the data blob child. newString builds C-string atoms as
 * UTF-16LE, the form getId decodes.
 */
package com.aspose.slides.ppt;

import java.nio.charset.StandardCharsets;

/**
 * A sound container: its name, extension and id as strings (instances 0, 1 and 2) and its data.
 */
public class SoundEntry extends RecordGroup
{
	public SoundEntry(int instance)
	{
		super(instance, PptObject.SOUND);
	}

	/**
	 * The sound's bytes, or null when the container holds none.
	 */
	public byte[] getData()
	{
		PptRecord blob = findChild(PptObject.SOUND_DATA_BLOB);
		return blob == null ? null : blob.getData();
	}

	/**
	 * The sound id, or 0 when it is missing or not a number.
	 */
	public int getId()
	{
		for (PptRecord child : getChildren())
		{
			if (child.getRecordType() == PptObject.C_STRING && child.getInstance() == 2)
			{
				try
				{
					// Only the first instance-2 string counts; trim drops surrounding spaces and
					// NULs, so "12" followed by a NUL gives 12.
					return Integer.parseInt(new String(child.getData(), StandardCharsets.UTF_16LE).trim());
				}
				catch (NumberFormatException e)
				{
					return 0;
				}
			}
		}
		return 0;
	}

	static PptRecord newString(int instance, String text)
	{
		return new PptRecord(0, instance, PptObject.C_STRING, text.getBytes(StandardCharsets.UTF_16LE));
	}
}
