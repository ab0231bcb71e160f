/*
 * Wraps one slide list of the document container. getSlideIds picks out its slide persist atoms in
 * stream order, skipping the text records between them, and getSlideListWithText returns the same
 * object.
 */
package com.aspose.slides.ppt;

import com.aspose.slides.Collections.Generic.List;

/**
 * A slide list of the document container (instance 0 lists slides, 1 masters, 2 notes): slide
 * persist atoms, each followed by the text records of its slide.
 */
public class DocumentContainer extends RecordGroup
{
	public DocumentContainer(int instance)
	{
		super(instance, PptObject.SLIDE_LIST_WITH_TEXT);
	}

	public DocumentContainer getSlideListWithText()
	{
		return this;
	}

	public List<SlideIdAtom> getSlideIds()
	{
		List<SlideIdAtom> ids = new List<SlideIdAtom>();
		for (PptRecord child : getChildren())
		{
			if (child instanceof SlideIdAtom)
			{
				ids.addItem((SlideIdAtom)child);
			}
		}
		return ids;
	}
}
