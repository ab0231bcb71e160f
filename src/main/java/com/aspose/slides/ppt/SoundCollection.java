/*
 * Holds sound entries and a collection atom whose 4 bytes hold the last id handed out. addSound
 * first reuses an entry with identical bytes. Otherwise it builds an entry with name, extension
 * and id strings plus a data blob, and it updates the atom, creating it as the first child when
 * missing.
 */
package com.aspose.slides.ppt;

import java.util.Arrays;

/**
 * The document's sound collection.
 */
public class SoundCollection extends RecordGroup
{
	public SoundCollection(int instance)
	{
		super(instance, PptObject.SOUND_COLLECTION);
	}

	/**
	 * The sound with the given id, or null.
	 */
	public SoundEntry findById(int id)
	{
		for (PptRecord child : getChildren())
		{
			if (child instanceof SoundEntry && ((SoundEntry)child).getId() == id)
			{
				return (SoundEntry)child;
			}
		}
		return null;
	}

	/**
	 * Returns the id of the sound holding these bytes, adding a sound with the next id when none
	 * does.
	 */
	public int addSound(byte[] data)
	{
		int maxId = 0;
		for (PptRecord child : getChildren())
		{
			if (child instanceof SoundEntry)
			{
				SoundEntry sound = (SoundEntry)child;
				// Compares whole arrays; Arrays.equals counts two nulls as equal, so null data
				// matches an entry without a blob.
				if (Arrays.equals(sound.getData(), data))
				{
					return sound.getId();
				}
				maxId = Math.max(maxId, sound.getId());
			}
		}

		// Ids count up from the largest in use. Example: sounds 1 and 4 give id 5, and an empty
		// collection gives 1.
		int id = maxId + 1;
		SoundEntry sound = new SoundEntry(0);
		sound.addChild(SoundEntry.newString(0, "Sound " + id));
		sound.addChild(SoundEntry.newString(1, ".wav"));
		sound.addChild(SoundEntry.newString(2, Integer.toString(id)));
		sound.addChild(new PptRecord(0, 0, PptObject.SOUND_DATA_BLOB, data));
		addChild(sound);

		PptRecord atom = findChild(PptObject.SOUND_COLLECTION_ATOM);
		if (atom == null)
		{
			atom = new PptRecord(0, 0, PptObject.SOUND_COLLECTION_ATOM, new byte[4]);
			getChildren().insertItem(0, atom);
			atom.setParent(this);
		}
		// Written little-endian at offset 0 of the atom's existing data.
		wrap(atom.getData()).putInt(0, id);
		return id;
	}
}
