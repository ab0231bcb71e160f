/*
 * Holds prototype elements. It registers no attributes of its own, so it has no constructor.
 * render runs the base rendering between enterProto and leaveProto. Its child list admits most
 * template element tags, some through class constants and some as literals.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.shapes.layout.RenderContext;

/**
 * Holds prototypes that other elements name in use="#id".
 */
public class Proto extends LayoutContainer
{
	@Override
	public void render(RenderContext visitor)
	{
		visitor.enterProto(this);
		super.render(visitor);
		visitor.leaveProto(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new Proto();
	}

	public static String tagName()
	{
		return "proto";
	}

	@Override
	public String getTypeName()
	{
		return tagName();
	}

	@Override
	public String[] getChildNames()
	{
		// "draw", "exclGroup" and "field" are literals, while every other tag comes from its
		// element class.
		return new String[] {BorderElement.elementName(), CaptionElement.getElementName(), Behavior.getTagName(), "draw", Edge.getElementName(), "exclGroup", "field", Fill.getTagName(), FontElement.getElementName(), FormatElement.getElementName(), ItemsElement.getElementName(), KeepElement.getElementName(), MarginElement.elementName(), Para.tagName(), Picture.tagName(), SubformElement.SUBFORM_NAME, UiElement.defaultName(), ValueElement.elementName()};
	}
}
