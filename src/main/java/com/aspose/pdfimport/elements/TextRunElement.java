/*
 * An output entry for one string of text, with its property bag and a line style of type w, all
 * fixed at construction and read back unchanged.
 */
package com.aspose.pdfimport.elements;

import com.aspose.pageconvert.output.LayoutEntry;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.w;

/**
 * A run of text in one style.
 */
public class TextRunElement extends LayoutEntry
{
	private final String text;
	private final w lineStyle;

	public TextRunElement(String text, PropertyBag properties, w lineStyle)
	{
		super(properties);
		this.text = text;
		this.lineStyle = lineStyle;
	}

	public final String getText()
	{
		return text;
	}

	public final w getLineStyle()
	{
		return lineStyle;
	}
}
