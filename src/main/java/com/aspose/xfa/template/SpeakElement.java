/*
 * Models a "speak" leaf element with no attributes of its own. Rendering simply passes it to
 * visitSpeak on the render context, and the assist element lists it as a child.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.LayoutElement2;

public class SpeakElement extends LayoutElement2
{
    public SpeakElement()
    {
    }

	@Override
    public void render(RenderContext handler)
    {
        handler.visitSpeak(this);
    }

	@Override
    public LayoutElement2 newInstance()
    {
        return new SpeakElement();
    }

    public static String tagName()
    {
        return "speak";
    }

	@Override
    public String getTypeName()
    {
        return tagName();
    }
}
