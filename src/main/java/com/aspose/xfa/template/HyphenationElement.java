/*
 * Registers a hyphenation element's flags and character counts with their defaults. It exposes the
 * flag and the three counts through typed getters, and the visitor reaches it through
 * visitHyphenation.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.slides.ms.system.StringHelper;

public class HyphenationElement extends LayoutElement2
{
	public HyphenationElement()
	{
		AttributeDefaults.addBoolean(this, "hyphenate", false);
		// The counts are registered as ints, so the getters below unbox an Integer; the defaults
		// are 7, 3 and 3.
		AttributeDefaults.addInt(this, "wordCharacterCount", 7);
		AttributeDefaults.addInt(this, "remainCharacterCount", 3);
		AttributeDefaults.addInt(this, "pushCharacterCount", 3);
		// excludeAllCaps and excludeInitialCap have no getter in this class and are read through
		// getAttribute.
		AttributeDefaults.addBoolean(this, "excludeAllCaps", false);
		AttributeDefaults.addBoolean(this, "excludeInitialCap", false);
		AttributeDefaults.addString(this, "id", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.visitHyphenation(this);
	}

	public final boolean isHyphenate()
	{
		// Unboxes the Boolean that addBoolean stored; a value of any other type fails the cast.
		return (Boolean)getAttribute("hyphenate").getValue();
	}

	public final int getWordCharacterCount()
	{
		return (Integer)getAttribute("wordCharacterCount").getValue();
	}

	public final int getRemainCharacterCount()
	{
		return (Integer)getAttribute("remainCharacterCount").getValue();
	}

	public final int getPushCharacterCount()
	{
		return (Integer)getAttribute("pushCharacterCount").getValue();
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new HyphenationElement();
	}

	public static String getElementName()
	{
		return "hyphenation";
	}

	@Override
	public String getTypeName()
	{
		return getElementName();
	}
}
