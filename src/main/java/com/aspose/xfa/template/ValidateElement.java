/*
 * Represents a validate node: a container rendered between visitValidate and endValidate,
 * accepting extras, message, picture and script children.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class ValidateElement extends LayoutContainer
{
	public ValidateElement()
	{
		// All three tests use the ValidationTest enum but start at different indices: formatTest
		// 0, nullTest 1 and scriptTest 2.
		AttributeDefaults.setEnumDefault(this, "formatTest", Operators.typeOf(AttributeEnums.ValidationTest.class), 0);
		AttributeDefaults.setEnumDefault(this, "nullTest", Operators.typeOf(AttributeEnums.ValidationTest.class), 1);
		AttributeDefaults.setEnumDefault(this, "scriptTest", Operators.typeOf(AttributeEnums.ValidationTest.class), 2);

		AttributeDefaults.setStringDefault(this, "use", StringHelper.EMPTY);
		AttributeDefaults.setStringDefault(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.visitValidate(this);
		super.render(visitor);
		visitor.endValidate(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new ValidateElement();
	}

	public static String defaultName()
	{
		return "validate";
	}

	@Override
	public String getTypeName()
	{
		return defaultName();
	}

	@Override
	public String[] getChildNames()
	{
		return new String[] {Extras.getTagName(),MessageElement.elementName(),Picture.tagName(),ScriptElement.tagName()};
	}
}
