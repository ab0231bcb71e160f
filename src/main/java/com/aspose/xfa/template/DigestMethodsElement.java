package com.aspose.xfa.template;

import com.aspose.slides.ms.lang.Operators;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.xfa.template.LayoutVisitor;

public class DigestMethodsElement extends LayoutContainer

{
	public DigestMethodsElement()
	{
		// Defaults to the first DigestType value (index 0).
		Attributes.defineEnum(this, "type", Operators.typeOf(Enums.DigestType.class), 0);
	}

	@Override
	public void render(LayoutVisitor visitor)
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
		// Only digestMethod children are accepted.
		return new String[] { DigestMethodElement.tagName() };
	}

}
