/*
 * Models the mdp element, a leaf holding an integer permissions attribute that defaults to 2 and a
 * signatureType from AttributeEnums.SignatureType that defaults to 0.
 */
package com.aspose.xfa.template;

import com.aspose.slides.ms.lang.Operators;

public class MdpElement extends com.aspose.shapes.layout.LayoutElement2 {
	public MdpElement() {
		AttributeDefaults.defineInt(this, "permissions", 2);
		AttributeDefaults.defineEnum(this, "signatureType", Operators.typeOf(AttributeEnums.SignatureType.class), 0);
	}
	
	@Override
	public void render(com.aspose.shapes.layout.RenderContext builder) {
		// Leaf rendering: a single visitMdp call, with no nested output passed to the builder.
		builder.visitMdp(this);
	}

	@Override
	public com.aspose.shapes.layout.LayoutElement2 newInstance() {
		return new MdpElement();
	}

    public static String elementName() {
        return "mdp";
    }

    @Override
    public String getTypeName()
    {
        return elementName();
    }
}
