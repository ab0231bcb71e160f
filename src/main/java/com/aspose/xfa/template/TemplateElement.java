/*
 * Models the root "template" container. It registers no attributes, keeps the inherited rendering
 * and accepts only subform children.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class TemplateElement extends LayoutContainer
{
	@Override
    public LayoutElement2 newInstance()
    {
        return new TemplateElement();
    }

	@Override
    public String getTypeName()
    {
        return tagName();
    }

    public static String tagName() { return "template"; }

    @Override
    public String[] getChildNames()
    {
        // The subform tag is the only child allowed at this level.
        return new String[]{ SubformElement.SUBFORM_NAME };
    }

    @Override
    public Object copy() { return null; }
}
