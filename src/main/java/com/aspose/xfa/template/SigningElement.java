/*
 * Models a "signing" container whose only attribute is a type enum. It renders its children
 * between beginSigning and endSigning and accepts certificate elements as its only children.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class SigningElement extends LayoutContainer
{
    public SigningElement()
    {
        // type uses the FilterType enum, starting at its ordinal 0; the subjectDNs element uses
        // the same enum and default.
        AttributeDefaults.addEnum(this, "type", Operators.typeOf(AttributeEnums.FilterType.class), 0);
    }

	@Override
    public void render(RenderContext handler)
    {
        handler.beginSigning(this);
        super.render(handler);
        handler.endSigning(this);
    }

	@Override
    public LayoutElement2 newInstance()
    {
        return new SigningElement();
    }
    public static String tagName()
    {
        return "signing";
    }

    @Override
    public String getTypeName()
    {
        return tagName();
    }

	@Override
	public String[] getChildNames() {
		return new String[]{CertificateElement.getElementName()};
	}
}
