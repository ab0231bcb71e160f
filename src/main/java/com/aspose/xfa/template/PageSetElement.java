/*
 * Models the pageSet element, a container with a relation attribute from
 * AttributeEnums.PageSetRelation (default 0) and use references. Rendering wraps the base output
 * with enterPageSet and leavePageSet.
 */
package com.aspose.xfa.template;

import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.lang.Operators;

public class PageSetElement extends com.aspose.shapes.layout.LayoutContainer {
	public PageSetElement() {
		AttributeDefaults.defineEnum(this, "relation", Operators.typeOf(AttributeEnums.PageSetRelation.class), 0);
		AttributeDefaults.defineString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "usehref", StringHelper.EMPTY);
	}
	
	@Override
	public void render(com.aspose.shapes.layout.RenderContext builder) {
		builder.enterPageSet(this);
		super.render(builder);
		builder.leavePageSet(this);
	}

	@Override
	public com.aspose.shapes.layout.LayoutElement2 newInstance() {
		return new PageSetElement();
	}

    public static String elementName() {
        return "pageSet";
    }

    @Override
    public String getTypeName() {
        return elementName();
    }

    @Override
    public String[] getChildNames() {
		// PageSetElement lists its own name among its children, so page sets may nest inside one
		// another alongside occur and pageArea children.
		return new String[] { 
				Extras.getTagName(),
				OccurElement.elementName(),
				PageAreaElement.elementName(),
				PageSetElement.elementName()
				};
	}
}
