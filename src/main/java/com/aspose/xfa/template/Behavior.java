/*
 * Registers a color element's attributes, hands the element to the renderer's visitColor, and
 * turns its value attribute into an ObjectKey by splitting the value on commas.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.ms.system.StringHelper;

public class Behavior extends LayoutElement2
{
	public Behavior()
	{
		AttributeDefaults.addString(this, "cSpace", "SRGB");
		AttributeDefaults.addString(this, "value", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "id", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.visitColor(this);
	}

	public final boolean hasValue()
	{
		return !getAttribute("value").isEmpty();
	}

	public final String getValue()
	{
		return (String)getAttribute("value").getValue();
	}

	/**
	 * The colour of the "r,g,b" value; black when there is none.
	 */
	public final ObjectKey getColor()
	{
		if (!hasValue())
		{
			return ObjectKey.DEFAULT;
		}
		// The first three comma parts are each trimmed and parsed as an int, so "255, 128,0" gives
		// 255, 128 and 0. Fewer than three parts, or a part that is not a number, makes this
		// throw, and parts after the third are ignored.
		String[] parts = StringHelper.split(getValue(), ',');
		return new ObjectKey(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new Behavior();
	}

	public static String getTagName()
	{
		return "color";
	}

	@Override
	public String getTypeName()
	{
		return getTagName();
	}
}
