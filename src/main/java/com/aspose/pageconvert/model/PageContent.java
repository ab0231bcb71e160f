/*
 * An output entry that also carries the page's size and bounds. Both start as default empty values
 * and are replaced whole by the setters; the entry's properties and children are inherited
 * unchanged.
 */
package com.aspose.pageconvert.model;

import com.aspose.pageconvert.output.LayoutEntry;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.Size;

/**
 * The recognized document: the entries of its page, and of its child pages as child entries.
 */
public class PageContent extends LayoutEntry
{
	private Size size = new Size();
	private RectangleF bounds = new RectangleF();

	public final Size getSize()
	{
		return size;
	}

	public final void setSize(Size value)
	{
		size = value;
	}

	public final RectangleF getBounds()
	{
		return bounds;
	}

	public final void setBounds(RectangleF value)
	{
		bounds = value;
	}
}
