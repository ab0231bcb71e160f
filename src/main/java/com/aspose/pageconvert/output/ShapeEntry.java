/*
 * An output entry bound at construction to one LayoutContext, which getContext returns as is for
 * reading or setting metrics.
 */
package com.aspose.pageconvert.output;

/**
 * A text box; its paragraphs are its children and its box is described by its context.
 */
public class ShapeEntry extends LayoutEntry
{
	private final LayoutContext context;

	public ShapeEntry(LayoutContext context)
	{
		this.context = context;
	}

	public final LayoutContext getContext()
	{
		return context;
	}
}
