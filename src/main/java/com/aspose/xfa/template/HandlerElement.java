/*
 * Declares a leaf handler element with a type attribute and a version string. It hands itself to
 * the visitor's visitHandler and visits no children.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.slides.ms.system.StringHelper;

public class HandlerElement extends LayoutElement2
{
	public HandlerElement()
	{
		// type stores an index into AttributeEnums.RequirementType; the default 0 is optional and
		// 1 is required.
		AttributeDefaults.addEnum(this, "type", com.aspose.slides.ms.lang.Operators.typeOf(AttributeEnums.RequirementType.class), 0);
		AttributeDefaults.addString(this, "version", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "id", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.visitHandler(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new HandlerElement();
	}

	public static String getElementName()
	{
		return "handler";
	}

	@Override
	public String getTypeName()
	{
		return getElementName();
	}
}
