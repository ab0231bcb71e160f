/*
 * Models the oids element, a container with a type attribute from AttributeEnums.RequirementType
 * (default 0) whose only allowed child is oid. Rendering wraps the base container's output between
 * enterOids and leaveOids.
 */
package com.aspose.xfa.template;

import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.lang.Operators;

public class OidsElement extends com.aspose.shapes.layout.LayoutContainer {
	public OidsElement() {
		AttributeDefaults.defineEnum(this, "type", Operators.typeOf(AttributeEnums.RequirementType.class), 0);
		AttributeDefaults.defineString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "usehref", StringHelper.EMPTY);
	}
	
	@Override
	public void render(com.aspose.shapes.layout.RenderContext builder) {
		builder.enterOids(this);
		super.render(builder);
		builder.leaveOids(this);
	}

	@Override
	public com.aspose.shapes.layout.LayoutElement2 newInstance() {
		return new OidsElement();
	}

    public static String elementName() {
        return "oids";
    }

    @Override
    public String getTypeName() {
        return elementName();
    }

    @Override
    public String[] getChildNames() {
		// Using OidElement.elementName keeps this listed child in step with what
		// OidElement.getTypeName reports.
		return new String[] { 
				OidElement.elementName() 
		};
	}
}
