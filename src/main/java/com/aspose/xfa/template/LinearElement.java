/*
 * Models the linear element, a container whose type attribute comes from AttributeEnums.LinearType
 * with default 0, alongside use and usehref references. Rendering wraps the base container's
 * output in enterLinear and leaveLinear on the builder. Only the Behavior and Extras tag names are
 * listed as allowed children.
 */
package com.aspose.xfa.template;

import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.lang.Operators;

public class LinearElement extends com.aspose.shapes.layout.LayoutContainer {
	public LinearElement() {
		AttributeDefaults.defineEnum(this, "type", Operators.typeOf(AttributeEnums.LinearType.class), 0);
		
		AttributeDefaults.defineString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "usehref", StringHelper.EMPTY);
	}
	
	@Override
	public void render(com.aspose.shapes.layout.RenderContext builder) {
		builder.enterLinear(this);
		super.render(builder);
		builder.leaveLinear(this);
	}

	@Override
	public String[] getChildNames() {
		return new String[] { 
				Behavior.getTagName(), 
				Extras.getTagName() 
		};
	}

	@Override
	public com.aspose.shapes.layout.LayoutElement2 newInstance() {
		return new LinearElement();
	}

    public static String elementName() {
        return "linear";
    }

    @Override
    public String getTypeName()
    {
        return elementName();
    }
}
