/*
 * Represents the template's items element. The constructor registers empty or zero defaults for
 * its attributes, and render runs the base container's rendering between the visitor's enterItems
 * and leaveItems calls. The name methods tell the framework its own tag and which child tags it
 * accepts. getSingleValue reads only the first child and turns a text or integer item into a
 * string.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.system.StringHelper;

/**
 * The choices of a choice list or the on/off values of a check button.
 */
public class ItemsElement extends LayoutContainer
{
	public ItemsElement()
	{
		AttributeDefaults.addString(this, "id", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "name", StringHelper.EMPTY);
		AttributeDefaults.addEnum(this, "presence", com.aspose.slides.ms.lang.Operators.typeOf(AttributeEnums.Presence.class), 0);
		AttributeDefaults.addString(this, "ref", StringHelper.EMPTY);
		AttributeDefaults.addBoolean(this, "save", false);
		AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
	}

	/**
	 * The text of the first item.
	 */
	public final String getSingleValue()
	{
		// Only the first child is read, so later items never affect the result.
		LayoutElement2 first = (LayoutElement2)getChildren().get(0);
		if (first instanceof TextElement)
		{
			return ((TextElement)first).getContent();
		}
		if (first instanceof IntegerElement)
		{
			// An integer item is written in plain decimal: 42 gives "42" and -7 gives "-7".
			return Integer.toString(((IntegerElement)first).getValue());
		}
		// Any first child that is neither a TextElement nor an IntegerElement gives null rather
		// than a string.
		return null;
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.enterItems(this);
		super.render(visitor);
		visitor.leaveItems(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new ItemsElement();
	}

	public static String getElementName()
	{
		return "items";
	}

	@Override
	public String getTypeName()
	{
		return getElementName();
	}

	@Override
	public String[] getChildNames()
	{
		// These are the child tags accepted under items. Some come from element classes' name
		// constants; others ("exData", "float", "text", "time") are written as literals.
		return new String[] {BooleanElement.TYPE_NAME, DateElement.TYPE_NAME, DateTimeElement.TYPE_NAME, DecimalElement.TYPE_NAME, "exData", "float", ImageElement.getElementName(), IntegerElement.getElementName(), "text", "time"};
	}
}
