/*
 * An output entry for one ImagePart. It also holds whether the image sits in the text flow,
 * whether whitespace is kept, and a rotation, all fixed at construction.
 */
package com.aspose.pdfimport.elements;

import com.aspose.pageconvert.output.LayoutEntry;
import com.aspose.text.layout.ImagePart;

/**
 * An image placed in the text flow or on its own; property 11 holds its alignment.
 */
public class ImageElement extends LayoutEntry
{
	private final ImagePart image;
	private final boolean insideText;
	private final boolean keepWhitespace;
	private final float rotation;

	public ImageElement(ImagePart image, boolean insideText, boolean keepWhitespace, float rotation, PropertyBag lineInfo)
	{
		// The line's bag becomes this entry's own bag by reference, so a value put through this
		// entry is seen by every other holder of that bag.
		super(lineInfo);
		this.image = image;
		this.insideText = insideText;
		this.keepWhitespace = keepWhitespace;
		this.rotation = rotation;
	}

	public final ImagePart getImage()
	{
		return image;
	}

	public final boolean isInsideText()
	{
		return insideText;
	}

	public final boolean isKeepWhitespace()
	{
		return keepWhitespace;
	}

	public final float getRotation()
	{
		return rotation;
	}
}
