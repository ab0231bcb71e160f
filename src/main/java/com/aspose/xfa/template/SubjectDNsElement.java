/*
 * Models a "subjectDNs" container with a type attribute from the FilterType enum. It renders its
 * children between beginSubjectDNs and endSubjectDNs and accepts only subjectDN children.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class SubjectDNsElement extends LayoutContainer
{
    public SubjectDNsElement()
    {
        // type starts at ordinal 0 of FilterType, as in the signing element.
        AttributeDefaults.addEnum(this, "type", Operators.typeOf(AttributeEnums.FilterType.class), 0);
    }

	@Override
    public void render(RenderContext handler)
    {
        handler.beginSubjectDNs(this);
        super.render(handler);
        handler.endSubjectDNs(this);
    }

	@Override
    public LayoutElement2 newInstance()
    {
        return new SubjectDNsElement();
    }

    public static String tagName()
    {
        return "subjectDNs";
    }

	@Override
    public String getTypeName()
    {
        return tagName();
    }

	@Override
	public String[] getChildNames() {
		return new String[]{SubjectDNElement.tagName()};
	}

}
