/*
 * Models a "signData" container element with an operation enum attribute and target, use and
 * usehref strings. Rendering wraps the inherited child rendering in beginSignData and endSignData
 * calls, and getChildNames names the filter and manifest tags it accepts as children.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class SignDataElement extends LayoutContainer
{
    public SignDataElement()
    {
        // operation starts at ordinal 0 of the Operation enum, and the three string attributes
        // start empty.
        AttributeDefaults.addEnum(this, "operation", Operators.typeOf(AttributeEnums.Operation.class), 0);
        AttributeDefaults.addString(this, "target", StringHelper.EMPTY);
        AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
        AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
    }

	@Override
    public void render(RenderContext handler)
    {
        handler.beginSignData(this);
        super.render(handler);
        handler.endSignData(this);
    }

	@Override
    public LayoutElement2 newInstance()
    {
        return new SignDataElement();
    }

    public static String tagName()
    {
        return "signData";
    }

	@Override
    public String getTypeName()
    {
        return tagName();
    }

	@Override
	public String[] getChildNames() {
		// Exactly two child tags are listed: the filter and the manifest.
		return new String[] { Filter.getTagName(), ManifestElement.elementName() };
	}
}
