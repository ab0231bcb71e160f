/*
 * Container element for the "corner" tag that declares inverted, join, presence, radius, stroke
 * and thickness attributes, with thickness defaulting to 0.5. getJoin and getRadius read back the
 * stored join code and radius. Rendering wraps child traversal in enterCorner and leaveCorner.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class CornerElement extends LayoutContainer
{
	public CornerElement()
	{
		AttributeDefaults.defineBoolean(this, "inverted", false);
		AttributeDefaults.defineEnum(this, "join", Operators.typeOf(AttributeEnums.Join.class), 0);
		AttributeDefaults.defineEnum(this, "presence", Operators.typeOf(AttributeEnums.Presence.class), 0);
		AttributeDefaults.defineFloat(this, "radius", 0.0f);
		AttributeDefaults.defineEnum(this, "stroke", Operators.typeOf(AttributeEnums.Stroke.class), 0);
		AttributeDefaults.defineFloat(this, "thickness", 0.5f);
		AttributeDefaults.defineString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.enterCorner(this);
		super.render(visitor);
		visitor.leaveCorner(this);
	}

	public final int getJoin()
	{
		// Casts straight to Integer, so the join value must be stored as a boxed int code rather
		// than as an enum constant.
		return (Integer)this.getAttribute("join").getValue();
	}
	
	public final float getRadius()
	{
		// Unboxes the radius to a float, which is 0.0 under the constructor default.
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
		return new String[] { Behavior.getTagName(), Extras.getTagName() };
	}
}
