/*
 * Declares an imageEdit element whose data attribute defaults to link. It renders its children
 * between enterImageEdit and leaveImageEdit, and its allowed child tags are those of the border,
 * margin and extras elements.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.slides.ms.system.StringHelper;

public class ImageEditElement extends LayoutContainer
{
	public ImageEditElement()
	{
		// data is registered as a free string, not an enum index, so any text is stored as it is.
		AttributeDefaults.addString(this, "data", "link");
		AttributeDefaults.addString(this, "id", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.enterImageEdit(this);
		super.render(visitor);
		visitor.leaveImageEdit(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new ImageEditElement();
	}

	public static String elementName()
	{
		return "imageEdit";
	}

	@Override
	public String getTypeName()
	{
		return elementName();
	}

	@Override
	public String[] getChildNames()
	{
		return new String[] {BorderElement.elementName(), MarginElement.elementName(), Extras.getTagName()};
	}
}
