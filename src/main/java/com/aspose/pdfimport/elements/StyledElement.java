/*
 * A LayoutEntry built over a given property bag, adding no state of its own.
 */
package com.aspose.pdfimport.elements;

import com.aspose.pageconvert.output.LayoutEntry;

/**
 * A paragraph: its style properties, and its runs and images as children.
 */
public class StyledElement extends LayoutEntry
{
	public StyledElement(PropertyBag properties)
	{
		super(properties);
	}
}
