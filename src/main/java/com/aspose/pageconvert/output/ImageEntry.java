/*
 * Wraps one text item as an output entry; the item is fixed at construction, and the entry's
 * property bag starts empty.
 */
package com.aspose.pageconvert.output;

import com.aspose.text.layout.AbstractTextItem;

/**
 * An image of the page: an image part or the page's drawings.
 */
public class ImageEntry extends LayoutEntry
{
	private final AbstractTextItem image;

	public ImageEntry(AbstractTextItem image)
	{
		this.image = image;
	}

	public final AbstractTextItem getImage()
	{
		return image;
	}
}
