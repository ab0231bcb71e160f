package com.aspose.xfa.template;

import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.xfa.template.LayoutVisitor;

public class ConnectElement extends LayoutContainer
{
	public ConnectElement()
	{
		Attributes.defineString(this, "connection", StringHelper.EMPTY);
		// Enum attributes are stored by index; 0 selects the first AnchorType value.
		Attributes.defineEnum(this, "anchorType", Operators.typeOf(Enums.AnchorType.class), 0);
		Attributes.defineString(this, "ref", StringHelper.EMPTY);
		Attributes.defineString(this, "usage", StringHelper.EMPTY);
		Attributes.defineString(this, "use", StringHelper.EMPTY);
		Attributes.defineString(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(LayoutVisitor visitor)
	{
		// Enter and leave wrap the children's rendering, so the visitor sees the children nested
		// inside this element.
		visitor.enterConnect(this);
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
		// No child names are accepted. An empty array is returned rather than null.
		return new String[0];
	}
}
