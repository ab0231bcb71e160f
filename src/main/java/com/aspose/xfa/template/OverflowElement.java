/*
 * Models the overflow element, a leaf holding leader, target and trailer strings plus use
 * references, all empty by default. It renders as one visitOverflow call with no nested output.
 */
package com.aspose.xfa.template;

import com.aspose.slides.ms.system.StringHelper;

public class OverflowElement extends com.aspose.shapes.layout.LayoutElement2 {
	public OverflowElement() {
		AttributeDefaults.defineString(this, "leader", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "target", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "trailer", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "usehref", StringHelper.EMPTY);
	}
	
	@Override
	public void render(com.aspose.shapes.layout.RenderContext builder) {
		builder.visitOverflow(this);
	}

	@Override
	public com.aspose.shapes.layout.LayoutElement2 newInstance() {
		// Builds a fresh element that carries only the constructor's empty defaults, not this
		// element's attribute values.
		return new OverflowElement();
	}

    public static String elementName() {
        return "overflow";
    }

    @Override
    public String getTypeName() {
        return elementName();
    }
}
