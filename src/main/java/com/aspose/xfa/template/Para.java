/*
 * Holds paragraph formatting. The constructor registers the alignment enums, the float spacing and
 * margin values defaulting to 0, and the tab settings as strings. The getters cast the stored
 * values back to int or float. render runs the base container's rendering between enterPara and
 * leavePara, and hyphenation is the only accepted child.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.slides.ms.system.StringHelper;

public class Para extends LayoutContainer
{
	public Para()
	{
		AttributeDefaults.addEnum(this, "hAlign", com.aspose.slides.ms.lang.Operators.typeOf(AttributeEnums.HAlign.class), 0);
		AttributeDefaults.addEnum(this, "vAlign", com.aspose.slides.ms.lang.Operators.typeOf(AttributeEnums.VAlign.class), 0);
		// All float settings start at 0f, so getLineHeight and the margin getters return 0 unless
		// loading set a value.
		AttributeDefaults.addFloat(this, "lineHeight", 0f);
		AttributeDefaults.addFloat(this, "marginLeft", 0f);
		AttributeDefaults.addFloat(this, "marginRight", 0f);
		AttributeDefaults.addFloat(this, "spaceAbove", 0f);
		AttributeDefaults.addFloat(this, "spaceBelow", 0f);
		AttributeDefaults.addFloat(this, "textIndent", 0f);
		AttributeDefaults.addFloat(this, "radixOffset", 0f);
		// Tab settings are kept as unparsed strings with empty defaults.
		AttributeDefaults.addString(this, "tabDefault", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "tabStops", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "id", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.enterPara(this);
		super.render(visitor);
		visitor.leavePara(this);
	}

	/**
	 * 0 left, 1 center, 2 justify, 3 justifyAll, 4 radix, 5 right.
	 */
	public final int getHAlign()
	{
		// The cast needs an Integer stored under hAlign; the registered enum default is 0.
		return (Integer)getAttribute("hAlign").getValue();
	}

	/**
	 * 0 top, 1 bottom, 2 middle.
	 */
	public final int getVAlign()
	{
		return (Integer)getAttribute("vAlign").getValue();
	}

	public final float getLineHeight()
	{
		// The cast needs a Float stored under lineHeight; addFloat registers 0f as its default.
		return (Float)getAttribute("lineHeight").getValue();
	}

	public final float getMarginLeft()
	{
		return (Float)getAttribute("marginLeft").getValue();
	}

	public final float getMarginRight()
	{
		return (Float)getAttribute("marginRight").getValue();
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new Para();
	}

	public static String tagName()
	{
		return "para";
	}

	@Override
	public String getTypeName()
	{
		return tagName();
	}

	@Override
	public String[] getChildNames()
	{
		return new String[] {HyphenationElement.getElementName()};
	}
}
