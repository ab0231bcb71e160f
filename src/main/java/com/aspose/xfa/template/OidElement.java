/*
 * Models the oid element, a leaf that takes only use and usehref references and renders as a
 * single visitOid call; OidsElement lists it as its only child.
 */
package com.aspose.xfa.template;

import com.aspose.slides.ms.system.StringHelper;

public class OidElement extends com.aspose.shapes.layout.LayoutElement2 {
	public OidElement() {
		AttributeDefaults.defineString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "usehref", StringHelper.EMPTY);
	}
	
	@Override
	public void render(com.aspose.shapes.layout.RenderContext builder) {
		builder.visitOid(this);
	}

	@Override
	public com.aspose.shapes.layout.LayoutElement2 newInstance() {
		return new OidElement();
	}

    public static String elementName() {
        return "oid";
    }

    @Override
    public String getTypeName() {
        return elementName();
    }
}
