/*
 * Models an "assist" element as a layout container. It registers three string attributes (role,
 * use, usehref) with empty defaults and renders its children between beginAssist and endAssist
 * calls on the render context. getChildNames lists the child tags it accepts.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class AssistElement extends LayoutContainer
{
    public AssistElement()
    {
        AttributeDefaults.addString(this, "role", StringHelper.EMPTY);
        AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
        AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
    }

	@Override
    public void render(RenderContext handler)
    {
        // beginAssist runs before super.render, so the handler sees the assist open before any
        // child is visited, and endAssist closes it afterwards.
        handler.beginAssist(this);
        super.render(handler);
        handler.endAssist(this);
    }

	@Override
    public LayoutElement2 newInstance()
    {
        return new AssistElement();
    }

    public static String tagName()
    {
        return "assist";
    }

	@Override
    public String getTypeName()
    {
        return tagName();
    }

	@Override
	public String[] getChildNames() {
		// Only two child tags are accepted here: the speak tag and the tool tip default name.
		return new String[]{ SpeakElement.tagName(), ToolTipElement.defaultName()};
	}
}
