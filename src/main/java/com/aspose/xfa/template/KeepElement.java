/*
 * Holds the three keep settings, intact, next and previous, as enum attributes of the same
 * KeepType enum. The constructor registers each of them with default 0, and the getters read them
 * back as ints; the comment on getIntact gives the meaning of those ints. render runs the base
 * container's rendering between enterKeep and leaveKeep, and extras is the only accepted child.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.slides.ms.system.StringHelper;

public class KeepElement extends LayoutContainer
{
	public KeepElement()
	{
		AttributeDefaults.addEnum(this, "intact", com.aspose.slides.ms.lang.Operators.typeOf(AttributeEnums.KeepType.class), 0);
		AttributeDefaults.addEnum(this, "next", com.aspose.slides.ms.lang.Operators.typeOf(AttributeEnums.KeepType.class), 0);
		AttributeDefaults.addEnum(this, "previous", com.aspose.slides.ms.lang.Operators.typeOf(AttributeEnums.KeepType.class), 0);
		AttributeDefaults.addString(this, "id", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.enterKeep(this);
		super.render(visitor);
		visitor.leaveKeep(this);
	}

	/**
	 * 0 none, 1 contentArea, 2 pageArea.
	 */
	public final int getIntact()
	{
		// The cast needs the stored value to be an Integer. The enum default registered in the
		// constructor is 0, so this returns 0 unless loading replaced it.
		return (Integer)getAttribute("intact").getValue();
	}

	public final int getNext()
	{
		return (Integer)getAttribute("next").getValue();
	}

	public final int getPrevious()
	{
		return (Integer)getAttribute("previous").getValue();
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new KeepElement();
	}

	public static String getElementName()
	{
		return "keep";
	}

	@Override
	public String getTypeName()
	{
		return getElementName();
	}

	@Override
	public String[] getChildNames()
	{
		return new String[] {Extras.getTagName()};
	}
}
