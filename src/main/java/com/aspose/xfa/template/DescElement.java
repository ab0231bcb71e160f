/*
 * Container element for the "desc" tag that wraps its children between enterDesc and leaveDesc
 * visitor calls. Its child-name list mixes literal tags with names taken from the value element
 * classes.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class DescElement extends LayoutContainer
{
	public DescElement()
	{
		AttributeDefaults.defineString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.enterDesc(this);
		super.render(visitor);
		visitor.leaveDesc(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new DescElement();
	}

	public static String tagName()
	{
		return "desc";
	}

	@Override
	public String getTypeName()
	{
		return tagName();
	}
	
	@Override
	public String[] getChildNames()
	{
		// Ten names: the date, dateTime and decimal entries and the ImageElement.getElementName()
		// entry come from their classes, and the rest are literals.
		return new String[]{"boolean", DateElement.TYPE_NAME, DateTimeElement.TYPE_NAME, DecimalElement.TYPE_NAME, "exData", "float", ImageElement.getElementName(), "integer", "text", "time"};
	}
}
