package com.aspose.render.dom.core;

import com.aspose.fo.tree.FoContext;

/**
 * The fo:leader object with content: placed against its parent's baseline by its alignment
 * properties.
 */
public class SpanNode extends ElementNode
{
	public SpanNode(FoContext context)
	{
		super(context);
	}

	@Override
	public String getLocalName()
	{
		return "leader";
	}
}
