/*
 * Declares a format element with only the id, use and usehref attributes. It renders its children
 * between enterFormat and leaveFormat, and its allowed child tags are those of the picture and
 * extras elements.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.slides.ms.system.StringHelper;

public class FormatElement extends LayoutContainer
{
	public FormatElement()
	{
		AttributeDefaults.addString(this, "id", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.enterFormat(this);
		super.render(visitor);
		visitor.leaveFormat(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new FormatElement();
	}

	public static String getElementName()
	{
		return "format";
	}

	@Override
	public String getTypeName()
	{
		return getElementName();
	}

	@Override
	public String[] getChildNames()
	{
		// The names come from the child classes' own tag accessors, so changing a tag there
		// changes this list as well.
		return new String[] {Picture.tagName(), Extras.getTagName()};
	}
}
