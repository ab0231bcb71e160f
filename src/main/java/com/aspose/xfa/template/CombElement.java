/*
 * Leaf layout element for the "comb" tag that declares a cell count and two reference attributes.
 * It has no children to walk, so rendering is a single visitComb call instead of an enter/leave
 * pair.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.shapes.layout.LayoutElement2;

public class CombElement extends LayoutElement2
{
	public CombElement()
	{
		// The cell count starts at 0 until loading or a setter changes it.
		AttributeDefaults.defineInt(this, "numberOfCells", 0);
		AttributeDefaults.defineString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(RenderContext visitor)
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
