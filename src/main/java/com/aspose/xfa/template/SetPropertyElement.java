/*
 * Models a "setProperty" leaf element with connection and target string attributes that default to
 * empty. Rendering passes the element to the render context's visitSetProperty, and newInstance
 * and getTypeName supply a fresh instance and the tag name.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.shapes.layout.LayoutElement2;

public class SetPropertyElement extends LayoutElement2
{
    public SetPropertyElement()
    {
        AttributeDefaults.addString(this, "connection", StringHelper.EMPTY);
        AttributeDefaults.addString(this, "target", StringHelper.EMPTY);
    }

	@Override
    public void render(RenderContext handler)
    {
        handler.visitSetProperty(this);
    }


	@Override
    public LayoutElement2 newInstance()
    {
        return new SetPropertyElement();
    }

    public static String tagName()
    {
        return "setProperty";
    }

	@Override
    public String getTypeName()
    {
        return tagName();
    }
}
