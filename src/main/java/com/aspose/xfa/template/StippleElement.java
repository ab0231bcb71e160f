/*
 * Models a "stipple" container with a rate integer and empty use and usehref strings. Rendering
 * brackets the children with beginStipple and endStipple, and behaviour and extras tags are its
 * accepted children.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class StippleElement extends LayoutContainer
{
    public StippleElement()
    {
        // rate defaults to 50 when the source leaves it unset.
        AttributeDefaults.addInt(this, "rate", 50);
        AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
        AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
    }

	@Override
    public void render(RenderContext handler)
    {
        handler.beginStipple(this);
        super.render(handler);

        handler.endStipple(this);
    }

	@Override
    public LayoutElement2 newInstance()
    {
        return new StippleElement();
    }

    public static String tagName()
    {
        return "stipple";
    }

	@Override
    public String getTypeName()
    {
        return tagName();
    }

	@Override
	public String[] getChildNames() {
		// Two child tags are accepted: behavior and extras.
		return new String[] { Behavior.getTagName(), Extras.getTagName() };
	}

}
