/*
 * The base node of the output tree. Each entry holds a PropertyBag and an ordered list of children
 * that addChild appends to; subclasses add their own payload.
 */
package com.aspose.pageconvert.output;

import com.aspose.pdfimport.elements.PropertyBag;
import com.aspose.slides.Collections.Generic.List;

/**
 * An entry of the recognized document tree, with its properties and child entries.
 */
public class LayoutEntry
{
	private final PropertyBag properties;
	private final List<LayoutEntry> children = new List<LayoutEntry>();

	public LayoutEntry()
	{
		// Each entry made this way gets its own empty bag; entries share a bag only when the same
		// one is passed to the other constructor.
		this(new PropertyBag());
	}

	public LayoutEntry(PropertyBag properties)
	{
		this.properties = properties;
	}

	public final void addChild(LayoutEntry child)
	{
		children.addItem(child);
	}

	public final List<LayoutEntry> getChildren()
	{
		return children;
	}

	public final PropertyBag getProperties()
	{
		return properties;
	}
}
