package com.aspose.xfa.template;

import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.xfa.layout.LayoutVisitor;

public class SubjectDNElement extends LayoutElement2
{
    public SubjectDNElement()
    {
        // delimiter defaults to a comma when the attribute is absent.
        AttributeDefaults.addString(this, "delimiter", ",");
    }

	@Override
    public void render(LayoutVisitor handler)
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
