/*
 * Models the lockDocument element, a leaf with a single type attribute taken from
 * AttributeEnums.RequirementType, defaulting to 0.
 */
package com.aspose.xfa.template;

import com.aspose.slides.ms.lang.Operators;

public class LockDocumentElement extends com.aspose.shapes.layout.LayoutElement2 {
	public LockDocumentElement() {
		AttributeDefaults.defineEnum(this, "type", Operators.typeOf(AttributeEnums.RequirementType.class), 0);
	}
	
	@Override
	public void render(com.aspose.shapes.layout.RenderContext builder) {
		// As a leaf it gives the builder one visit call and no enter/leave pair, since it does not
		// call the base render.
		builder.visitLockDocument(this);
	}

	@Override
	public com.aspose.shapes.layout.LayoutElement2 newInstance() {
		return new LockDocumentElement();
	}

    public static String elementName() {
        return "lockDocument";
    }

    @Override
    public String getTypeName()
    {
        return elementName();
    }
}
