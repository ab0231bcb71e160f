/*
 * A placeholder leaf item whose bounds are a new empty rectangle on every call; writeXml logs it
 * as a single self-closing tag.
 */
package com.aspose.text.layout;

import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * Holds the slot of a removed item until its line is compacted.
 */
public class IgnoredShape extends AbstractTextItem
{
	@Override
	public RectangleF getBounds()
	{
		return new RectangleF();
	}

	@Override
	boolean isGrouping()
	{
		return false;
	}
}
