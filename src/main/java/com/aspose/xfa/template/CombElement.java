package com.aspose.xfa.template;

import com.aspose.slides.ms.system.StringHelper;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.xfa.template.LayoutVisitor;

/**
 * A leaf element: it renders with a single visitComb call and has no enter/leave pair.
 */
public class CombElement extends LayoutElement2
{
	public CombElement()
	{
		// numberOfCells defaults to 0. use and usehref default to empty, as in the other template
		// elements.
		Attributes.defineInt(this, "numberOfCells", 0);
		Attributes.defineString(this, "use", StringHelper.EMPTY);
		Attributes.defineString(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(LayoutVisitor visitor)
	{
		visitor.visitComb(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new CombElement();
	}

	public static String tagName()
	{
		return "comb";
	}

	@Override
	public String getTypeName()
	{
		return tagName();
	}
}
