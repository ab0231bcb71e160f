/*
 * The inline-level node for fo:title; it adds no properties of its own and binds only what
 * ElementNode reads.
 */
package com.aspose.render.dom.special;

import com.aspose.fo.tree.FoContext;
import com.aspose.render.dom.core.ElementNode;

/**
 * The fo:title object: inline content laid out on its own lines, in the writing mode it is given.
 */
public class FixedWidthNode extends ElementNode
{
	public FixedWidthNode(FoContext context)
	{
		super(context);
	}

	@Override
	public String getLocalName()
	{
		return "title";
	}
}
