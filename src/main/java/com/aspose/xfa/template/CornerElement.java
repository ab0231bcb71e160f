package com.aspose.xfa.template;

import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.xfa.template.LayoutVisitor;

public class CornerElement extends LayoutContainer
{
	public CornerElement()
	{
		Attributes.defineBoolean(this, "inverted", false);
		// Enums default to their first value (index 0).
		Attributes.defineEnum(this, "join", Operators.typeOf(Enums.Join.class), 0);
		Attributes.defineEnum(this, "presence", Operators.typeOf(Enums.Presence.class), 0);
		Attributes.defineFloat(this, "radius", 0.0f);
		Attributes.defineEnum(this, "stroke", Operators.typeOf(Enums.Stroke.class), 0);
		// thickness is the only non-zero numeric default here.
		Attributes.defineFloat(this, "thickness", 0.5f);
		Attributes.defineString(this, "use", StringHelper.EMPTY);
		Attributes.defineString(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(LayoutVisitor visitor)
	{
		visitor.enterCorner(this);
		super.render(visitor);
		visitor.leaveCorner(this);
	}

	public final int getJoin()
	{
		// The stored value must be an Integer; any other type throws ClassCastException.
		return (Integer)this.getAttribute("join").getValue();
	}
	
	public final float getRadius()
	{
		return (Float)Operators.unbox(this.getAttribute("radius").getValue(), float.class);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new CornerElement();
	}

	public static String tagName()
	{
		return "corner";
	}

	@Override
	public String getTypeName()
	{
		return tagName();
	}

	@Override
	public String[] getChildNames()
	{
		return new String[] { Behavior.tagName(), Extras.getTagName() };
	}
}
