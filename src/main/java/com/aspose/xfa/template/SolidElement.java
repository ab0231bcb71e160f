/*
 * Models a "solid" container with use and usehref attributes that default to empty. Rendering
 * calls beginSolid, renders the children through the base container, then calls endSolid. The
 * extras tag is its only listed child.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class SolidElement extends LayoutContainer
{
    public SolidElement()
    {
        AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
        AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
    }

	@Override
    public void render(RenderContext handler)
    {
        // endSolid follows super.render, so every child is visited while the solid element is open
        // on the handler.
        handler.beginSolid(this);
        super.render(handler);
        handler.endSolid(this);
    }

	@Override
    public LayoutElement2 newInstance()
    {
        return new SolidElement();
    }

    public static String tagName()
    {
        return "solid";
    }

	@Override
    public String getTypeName()
    {
        return tagName();
    }

	@Override
	public String[] getChildNames() {
		return new String[] { Extras.getTagName() };
	}
}
