/*
 * Models a "submit" container carrying an embedPDF flag, a format enum and target, textEncoding,
 * xdpContent, use and usehref strings. Rendering calls beginSubmit, lets the base class render the
 * children, then calls endSubmit. Encrypt and signData elements are the children it accepts.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class SubmitElement extends LayoutContainer
{
    public SubmitElement()
    {
        // embedPDF defaults to false, format to ordinal 0 of SubmitFormat, and each string
        // attribute to empty.
        AttributeDefaults.addBoolean(this, "embedPDF", false);
        AttributeDefaults.addEnum(this, "format", Operators.typeOf(AttributeEnums.SubmitFormat.class), 0);
        AttributeDefaults.addString(this, "target", StringHelper.EMPTY);
        AttributeDefaults.addString(this, "textEncoding", StringHelper.EMPTY);
        AttributeDefaults.addString(this, "xdpContent", StringHelper.EMPTY);
        AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
        AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);

    }

	@Override
    public void render(RenderContext handler)
    {
        handler.beginSubmit(this);
        super.render(handler);
        handler.endSubmit(this);
    }

	@Override
    public LayoutElement2 newInstance()
    {
        return new SubmitElement();
    }


    public static String tagName()
    {
        return "submit";
    }

	@Override
    public String getTypeName()
    {
        return tagName();
    }

	@Override
	public String[] getChildNames() {
		// signData is referenced through SignDataElement.tagName, so a rename there flows into
		// this list.
		return new String[]{ Encrypt.getElementName(), SignDataElement.tagName() };
	}
}
