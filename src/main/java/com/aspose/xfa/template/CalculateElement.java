/*
 * Defines the calculate template element as a layout container with defaults for its override, use
 * and usehref attributes. Rendering wraps the inherited child walk in the visitor's begin and end
 * calculate callbacks, and the only child name it lists is the script tag.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class CalculateElement extends LayoutContainer
{

	// Конструктор
	public CalculateElement()
	{
		// инициализируем значения по умолчанию в конструкторе
		AttributeDefaults.addEnumAttribute(this, "override", Operators.typeOf(AttributeEnums.OverrideMode.class), 0);
		// Атрибуты use и usehref, по умолчанию пустые
		AttributeDefaults.addStringAttribute(this, "use", StringHelper.Empty);
		AttributeDefaults.addStringAttribute(this, "usehref", StringHelper.Empty);
	}

	@Override
	public void render(RenderContext visitor)
	{
		// The begin call comes before super.render and the end call after it, so the visitor sees
		// the calculate element around all of its children.
		visitor.beginCalculate(this);
		super.render(visitor);
		visitor.endCalculate(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new CalculateElement();
	}

// Описывает название элемента
	public static String getElementName()
	{
		return "calculate";
	}

	@Override
	public String getTypeName()
	{
		return getElementName();
	}

	@Override
	public String[] getChildNames()
	{
		return new String[]
		{
			ScriptElement.tagName()
		};
	}
}
