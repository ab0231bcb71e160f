/*
 * Represents a traverse node: a container rendered between visitTraverse and endTraverse,
 * accepting extras and script children. Its only attribute default is operation, set to index 0 of
 * the TraverseOperation enum.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class TraverseElement extends LayoutContainer
{
	public TraverseElement()
	{
		AttributeDefaults.setEnumDefault(this, "operation", Operators.typeOf(AttributeEnums.TraverseOperation.class), 0);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.visitTraverse(this);
		super.render(visitor);
		visitor.endTraverse(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new TraverseElement();
	}

	public static String defaultName()
	{
		return "traverse";
	}

	@Override
	public String getTypeName()
	{
		return defaultName();
	}

	@Override
	public String[] getChildNames()
	{
		return new String[] {Extras.getTagName(),ScriptElement.tagName()};
	}
}
