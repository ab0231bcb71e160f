package com.aspose.slides.ppt;

import com.aspose.slides.Collections.Generic.List;

/**
 * The document container: the slide lists, the environment with its fonts and sounds, and the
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
	 * The sound collection of the document's environment; one is added when there is none.
	 */
	public SoundCollection getSounds()
	{
		PptRecord environment = findChild(PptObject.ENVIRONMENT);
		RecordGroup owner = environment instanceof RecordGroup ? (RecordGroup)environment : this;
		SoundCollection sounds = (SoundCollection)owner.findChild(PptObject.SOUND_COLLECTION);
		if (sounds == null)
		{
			sounds = new SoundCollection(0);
			owner.addChild(sounds);
		}
		return sounds;
	}
}
