/*
 * Template container for an arc. The constructor registers the arc's attribute defaults. Rendering
 * wraps the base-class render between the visitor's beginArc and endArc calls. getChildNames
 * allows only the edge and fill element names.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.slides.ms.system.StringHelper;

public class Arc extends LayoutContainer
{
	public Arc()
	{
		AttributeDefaults.addEnum(this, "hand", com.aspose.slides.ms.lang.Operators.typeOf(AttributeEnums.Hand.class), 0);
		AttributeDefaults.addBoolean(this, "circular", false);
		AttributeDefaults.addInt(this, "startAngle", 0);
		// If a document sets neither angle attribute, the arc starts at 0 and sweeps 360.
		AttributeDefaults.addInt(this, "sweepAngle", 360);
		AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
	}


	@Override
	public void render(RenderContext visitor)
	{
		visitor.beginArc(this);
		// Anything the base render visits falls between beginArc and endArc, so the visitor sees
		// it nested inside this arc.
		super.render(visitor);
		visitor.endArc(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new Arc();
	}

	public static String getElementName()
	{
		return "arc";
	}

	@Override
	public String getTypeName()
	{
		return getElementName();
	}


	@Override
	public String[] getChildNames()
	{
		return new String[] {Edge.getElementName(), Fill.getTagName()};
	}
}
