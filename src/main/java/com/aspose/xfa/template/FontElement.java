/*
 * Declares a font element whose attributes are typeface, size, posture, weight, line decorations
 * and baseline shift, each with a default. It renders by placing its children between enterFont
 * and leaveFont, so the visitor meets them inside the font. The allowed child tags are those of
 * the fill and extras elements.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.slides.ms.system.StringHelper;

public class FontElement extends LayoutContainer
{
	public FontElement()
	{
		AttributeDefaults.addString(this, "typeface", "Courier");
		AttributeDefaults.addFloat(this, "size", 10f);
		// Posture and weight store indexes into AttributeEnums.Posture and Weight; the default 0
		// is normal for both.
		AttributeDefaults.addEnum(this, "posture", com.aspose.slides.ms.lang.Operators.typeOf(AttributeEnums.Posture.class), 0);
		AttributeDefaults.addEnum(this, "weight", com.aspose.slides.ms.lang.Operators.typeOf(AttributeEnums.Weight.class), 0);
		// underline and lineThrough are plain ints, not enum indexes, and both default to 0.
		AttributeDefaults.addInt(this, "underline", 0);
		AttributeDefaults.addInt(this, "lineThrough", 0);
		AttributeDefaults.addFloat(this, "baselineShift", 0f);
		AttributeDefaults.addString(this, "id", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.enterFont(this);
		super.render(visitor);
		visitor.leaveFont(this);
	}

	public final String getTypeface()
	{
		return (String)getAttribute("typeface").getValue();
	}

	public final float getSize()
	{
		// Unboxes the Float that addFloat stored; a value of any other type fails this cast.
		return (Float)getAttribute("size").getValue();
	}

	/**
	 * 0 normal, 1 italic.
	 */
	public final Integer getPosture()
	{
		// Returned boxed as Integer rather than int, like the weight and line getters below.
		return (Integer)getAttribute("posture").getValue();
	}

	/**
	 * 0 normal, 1 bold.
	 */
	public final Integer getWeight()
	{
		return (Integer)getAttribute("weight").getValue();
	}

	public final Integer getUnderline()
	{
		return (Integer)getAttribute("underline").getValue();
	}

	public final Integer getLineThrough()
	{
		return (Integer)getAttribute("lineThrough").getValue();
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new FontElement();
	}

	public static String getElementName()
	{
		return "font";
	}

	@Override
	public String getTypeName()
	{
		return getElementName();
	}

	@Override
	public String[] getChildNames()
	{
		return new String[] {Fill.getTagName(), Extras.getTagName()};
	}
}
