/*
 * Represents a traversal node as a container. Its rendering is bracketed by visitTraversal and
 * endTraversal, with the base class rendering the children in between. It accepts extras and
 * traverse children, and use and usehref default to empty.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class TraversalElement extends LayoutContainer
{
	public TraversalElement()
	{
		AttributeDefaults.setStringDefault(this, "use", StringHelper.EMPTY);
		AttributeDefaults.setStringDefault(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.visitTraversal(this);
		super.render(visitor);
		visitor.endTraversal(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new TraversalElement();
	}

	public static String defaultName()
	{
		return "traversal";
	}

	@Override
	public String getTypeName()
	{
		return defaultName();
	}

	@Override
	public String[] getChildNames()
	{
		return new String[] {Extras.getTagName(),TraverseElement.defaultName()};
	}
}
