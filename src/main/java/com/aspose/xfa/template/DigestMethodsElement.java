/*
 * Container for the "digestMethods" tag that carries a type attribute and lists digestMethod as
 * its only child name. Rendering brackets child traversal between enterDigestMethods and
 * leaveDigestMethods.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class DigestMethodsElement extends LayoutContainer

{
	public DigestMethodsElement()
	{
		AttributeDefaults.defineEnum(this, "type", Operators.typeOf(AttributeEnums.DigestType.class), 0);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.enterDigestMethods(this);
		super.render(visitor);
		visitor.leaveDigestMethods(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new DigestMethodsElement();
	}

	public static String tagName()
	{
		return "digestMethods";
	}

	@Override
	public String getTypeName()
	{
		return tagName();
	}

	@Override
	public String[] getChildNames()
	{
		// Lists only the digestMethod tag, read from DigestMethodElement.tagName.
		return new String[] { DigestMethodElement.tagName() };
	}

}
