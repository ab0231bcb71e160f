/*
 * Container element for the "defaultUi" tag that has only the use and usehref attributes.
 * Rendering wraps child traversal between enterDefaultUi and leaveDefaultUi, and getChildNames
 * lists only the extras tag.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class DefaultUiElement extends LayoutContainer
{
	public DefaultUiElement()
	{
		AttributeDefaults.defineString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.enterDefaultUi(this);
		super.render(visitor);
		visitor.leaveDefaultUi(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new DefaultUiElement();
	}

	public static String tagName()
	{
		return "defaultUi";
	}

	@Override
	public String getTypeName()
	{
		return tagName();
	}

	@Override
	public String[] getChildNames()
	{
		// The single entry comes from Extras.getTagName rather than from a literal.
		return new String[] { Extras.getTagName() };
	}
}
