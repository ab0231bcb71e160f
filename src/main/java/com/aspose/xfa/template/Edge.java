/*
 * Template container for an edge. The constructor registers the attribute defaults: cap, presence
 * and stroke at enum index 0, thickness 0.5, and empty use and usehref. Rendering wraps the
 * base-class render between beginEdge and endEdge. The typed getters read attribute values by
 * name, and behavior and extras are the allowed children.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.slides.ms.system.StringHelper;

public class Edge extends LayoutContainer
{
	public Edge()
	{
		AttributeDefaults.addEnum(this, "cap", com.aspose.slides.ms.lang.Operators.typeOf(AttributeEnums.Cap.class), 0);
		AttributeDefaults.addEnum(this, "presence", com.aspose.slides.ms.lang.Operators.typeOf(AttributeEnums.Presence.class), 0);
		AttributeDefaults.addEnum(this, "stroke", com.aspose.slides.ms.lang.Operators.typeOf(AttributeEnums.Stroke.class), 0);
		// Used by getThickness when the document gives no thickness.
		AttributeDefaults.addFloat(this, "thickness", .5f);
		AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
	}


	@Override
	public void render(RenderContext visitor)
	{
		visitor.beginEdge(this);
		super.render(visitor);
		visitor.endEdge(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new Edge();
	}

	public static String getElementName()
	{
		return "edge";
	}

			/**  
			 <summary>
			 Gets rendereng mode for the edge.
			 </summary>  
            */ 
	public final int getPresence()
	{
		// Casts the attribute's stored value straight to int. The value is the enum index, 0
		// unless the document sets it.
		return (int)getAttribute("presence").getValue();
	}

			/**  
			 <summary>
			 Gets thickness of the edge.
			 </summary>  
            */ 
	public final float getThickness()
	{
		// Unboxes the stored attribute value as a float, which is 0.5 when the document gives
		// none.
		return com.aspose.slides.ms.lang.Operators.unbox(getAttribute("thickness").getValue(), float.class);
	}


	@Override
	public String getTypeName()
	{
		return getElementName();
	}


	@Override
	public String[] getChildNames()
	{
		return new String[] {Behavior.getTagName(), Extras.getTagName()};
	}
}
