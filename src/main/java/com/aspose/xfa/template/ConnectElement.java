/*
 * Container element for the "connect" tag that holds connection, anchor type, ref, usage, use and
 * usehref attributes. Rendering brackets the children's traversal between enterConnect and
 * leaveConnect, so the visitor sees open and close events around any nested content.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class ConnectElement extends LayoutContainer
{
	public ConnectElement()
	{
		AttributeDefaults.defineString(this, "connection", StringHelper.EMPTY);
		AttributeDefaults.defineEnum(this, "anchorType", Operators.typeOf(AttributeEnums.AnchorType.class), 0);
		AttributeDefaults.defineString(this, "ref", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "usage", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.enterConnect(this);
		// The base render walks the children, and calling it between enter and leave keeps the
		// visitor's events properly nested.
		super.render(visitor);
		visitor.leaveConnect(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new ConnectElement();
	}

	public static String tagName()
	{
		return "connect";
	}

	@Override
	public String getTypeName()
	{
		return tagName();
	}

	@Override
	public String[] getChildNames()
	{
		// Reports no child names: the returned array is empty.
		return new String[0];
	}
}
