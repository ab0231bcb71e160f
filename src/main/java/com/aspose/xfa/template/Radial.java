/*
 * Holds a radial fill's type, which defaults to "toEdge". Its accepted children are extras and the
 * colour child, the same tag Rectangle2.colorOf reads. render runs the base rendering between
 * enterRadial and leaveRadial.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.slides.ms.system.StringHelper;

public class Radial extends LayoutContainer
{
	public Radial()
	{
		// type is a plain string attribute, not an enum, so this class does not limit it to a
		// fixed list of names.
		AttributeDefaults.addString(this, "type", "toEdge");
		AttributeDefaults.addString(this, "id", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.enterRadial(this);
		super.render(visitor);
		visitor.leaveRadial(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new Radial();
	}

	public static String tagName()
	{
		return "radial";
	}

	@Override
	public String getTypeName()
	{
		return tagName();
	}

	@Override
	public String[] getChildNames()
	{
		return new String[] {Behavior.getTagName(), Extras.getTagName()};
	}
}
