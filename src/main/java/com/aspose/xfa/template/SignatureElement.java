/*
 * Models a "signature" container element whose type, use and usehref strings default to empty. Its
 * render wraps child rendering between beginSignature and endSignature on the render context. Its
 * child list names border, extras, filter, manifest and margin.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class SignatureElement extends LayoutContainer
{
    public SignatureElement()
    {
        AttributeDefaults.addString(this, "type", StringHelper.EMPTY);
        AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
        AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
    }

	@Override
    public void render(RenderContext handler)
    {
        handler.beginSignature(this);
        super.render(handler);
        handler.endSignature(this);
    }

	@Override
    public LayoutElement2 newInstance()
    {
        return new SignatureElement();
    }

    public static String tagName()
    {
        return "signature";
    }

	@Override
    public String getTypeName()
    {
        return tagName();
    }

	@Override
	public String[] getChildNames() {
		// Each of the five names comes from a static accessor on the child's class rather than
		// from a literal, so renaming a tag there changes this list.
		return new String[]{ BorderElement.elementName(), Extras.getTagName(), Filter.getTagName(), ManifestElement.elementName(), MarginElement.elementName() };
	}
}
