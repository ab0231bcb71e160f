/*
 * Models the pageArea element, a container with three enum attributes (blankOrNotBlank, oddOrEven
 * and pagePosition, each defaulting to 0), numbered set to true, initialNumber set to 1, a
 * relevant string and use references. It lists the elements it may hold, from medium and occur
 * through content areas and subforms. Rendering wraps the base output with enterPageArea and
 * leavePageArea.
 */
package com.aspose.xfa.template;

import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.lang.Operators;

public class PageAreaElement extends com.aspose.shapes.layout.LayoutContainer implements com.aspose.shapes.layout.LayoutElement {
	public PageAreaElement() {
		AttributeDefaults.defineEnum(this, "blankOrNotBlank", Operators.typeOf(AttributeEnums.BlankOrNotBlank.class), 0);
		AttributeDefaults.defineInt(this, "initialNumber", 1);
		AttributeDefaults.defineBoolean(this, "numbered", true);
		AttributeDefaults.defineEnum(this, "oddOrEven", Operators.typeOf(AttributeEnums.OddOrEven.class), 0);
		AttributeDefaults.defineEnum(this, "pagePosition", Operators.typeOf(AttributeEnums.PagePosition.class), 0);
		AttributeDefaults.defineString(this, "relevant", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "usehref", StringHelper.EMPTY);
	}
	
	@Override
	public void render(com.aspose.shapes.layout.RenderContext builder) {
		builder.enterPageArea(this);
		super.render(builder);
		builder.leavePageArea(this);	
	}

	@Override
	public com.aspose.shapes.layout.LayoutElement2 newInstance() {
		return new PageAreaElement();
	}

    public static String elementName() {
        return "pageArea";
    }

    @Override
    public String getTypeName() {
        return elementName();
    }

    @Override
    public String[] getChildNames() {
		// Some child names come from each element's static name method, which keeps them in step
		// with those types' getTypeName. The rest are literals such as draw and field.
		return new String[] { 
				DescElement.tagName(), 
				Extras.getTagName(), 
				MediumElement.elementName(), 
				OccurElement.elementName(),
				AreaElement.elementName(),
				ContentAreaElement.tagName(),
				"draw",
				"exclGroup",
				"field",
				"subform"
				};
	}
	
	@Override
	public final int getLayout() {
		return 0;
	}
}
