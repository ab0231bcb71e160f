/*
 * The record built for containers of type DOCUMENT. Font collections are found by a depth-first
 * walk through all nested groups, while the sound collection is looked up only among the direct
 * children. getSounds never returns null, but the empty collection it may return is not added.
 * addSounds is the call that inserts one, right after the environment record.
 */
package com.aspose.slides.ppt;

import com.aspose.slides.Collections.Generic.List;

/**
 * The document container: the slide lists, the environment with its fonts, the sounds and the
 * other document-wide records.
 */
public class SlideListContainer extends RecordGroup
{
	public SlideListContainer(int instance)
	{
		super(instance, PptObject.DOCUMENT);
	}

	/**
	 * The font collections of the given instance, searched through the nested containers.
	 */
	public List<FontCollectionRecord> getFontCollections(int textKind)
	{
		List<FontCollectionRecord> result = new List<FontCollectionRecord>();
		collectFonts(this, textKind, result);
		return result;
	}

	private static void collectFonts(RecordGroup group, int textKind, List<FontCollectionRecord> result)
	{
		for (PptRecord child : group.getChildren())
		{
			// A matching collection is not searched inside; a font collection of another instance
			// is searched as an ordinary group.
			if (child instanceof FontCollectionRecord && child.getInstance() == textKind)
			{
				result.addItem((FontCollectionRecord)child);
			}
			else if (child instanceof RecordGroup)
			{
				collectFonts((RecordGroup)child, textKind, result);
			}
		}
	}

	/**
	 * The document's sound collection; without one, an empty collection outside the document.
	 */
	public SoundCollection getSounds()
	{
		SoundCollection sounds = (SoundCollection)findChild(PptObject.SOUND_COLLECTION);
		// Sounds added to the empty collection returned here never reach the document.
		return sounds != null ? sounds : new SoundCollection(0);
	}

	/**
	 * The document's sound collection, added after the environment when there is none.
	 */
	public SoundCollection addSounds()
	{
		SoundCollection sounds = (SoundCollection)findChild(PptObject.SOUND_COLLECTION);
		if (sounds == null)
		{
			sounds = new SoundCollection(0);
			PptRecord environment = findChild(PptObject.ENVIRONMENT);
			// Inserted just after the environment, or appended when there is none; insertItem
			// bypasses addChild, hence the setParent below.
			getChildren().insertItem(environment == null ? getChildren().size() : getChildren().indexOf(environment) + 1, sounds);
			sounds.setParent(this);
		}
		return sounds;
	}
}
