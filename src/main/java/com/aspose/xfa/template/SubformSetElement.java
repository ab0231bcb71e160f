/*
 * Models a "subformSet" container with a relation enum and relevant, use and usehref strings.
 * Rendering wraps the children in beginSubformSet and endSubformSet. The accepted children include
 * subforms and, through its own tag name, nested subform sets.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class SubformSetElement extends LayoutContainer
{
    public SubformSetElement()
    {
        // relation starts at ordinal 0 of the Relation enum, and the three strings start empty.
        AttributeDefaults.addEnum(this, "relation", Operators.typeOf(AttributeEnums.Relation.class), 0);
        AttributeDefaults.addString(this, "relevant", StringHelper.EMPTY);
        AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
        AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
    }

	@Override
    public void render(RenderContext handler)
    {
        handler.beginSubformSet(this);
        super.render(handler);
        handler.endSubformSet(this);
    }

	@Override
    public LayoutElement2 newInstance()
    {
        return new SubformSetElement();
    }

    public static String tagName()
    {
        return "subformSet";
    }

	@Override
    public String getTypeName()
    {
        return tagName();
    }

	@Override
	public String[] getChildNames() {
		// The subform tag is written as a literal here instead of SubformElement.SUBFORM_NAME, so
		// both must stay equal to "subform" for subforms to be accepted inside a set.
		return new String[] { BookendElement.elementName(), BreakElement.elementName(), DescElement.tagName(), Extras.getTagName(), OccurElement.elementName(), OverflowElement.elementName(), BreakAfterElement.elementName(), BreakBeforeElement.elementName(),"subform", tagName() };
	}
}
