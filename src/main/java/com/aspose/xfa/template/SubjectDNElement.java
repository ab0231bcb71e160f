/*
 * Models a "subjectDN" leaf element that is visited through visitSubjectDN on the render context;
 * it is the only child type of the subjectDNs element.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.LayoutElement2;

public class SubjectDNElement extends LayoutElement2
{
    public SubjectDNElement()
    {
        // delimiter defaults to a comma rather than an empty string.
        AttributeDefaults.addString(this, "delimiter", ",");
    }

	@Override
    public void render(RenderContext handler)
    {
        handler.visitSubjectDN(this);
    }

	@Override
    public LayoutElement2 newInstance()
    {
        return new SubjectDNElement();
    }

    public static String tagName()
    {
        return "subjectDN";
    }

	@Override
    public String getTypeName()
    {
        return tagName();
    }
}
