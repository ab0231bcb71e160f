package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

// Производный от LayoutContainer "caption" класс использует дефолтную реализацию рисования
public class CaptionElement extends LayoutContainer
{
	public CaptionElement()
	{

		// инициализируем значения в конструкторе
		AttributeDefaults.addEnumAttribute(this, "placement", Operators.typeOf(AttributeEnums.Placement.class), 0);
		AttributeDefaults.addEnumAttribute(this, "presence", Operators.typeOf(AttributeEnums.Presence.class), 0);
		// The default is -1, so getReserve() returns -1 when the attribute was never set.
		AttributeDefaults.addFloatAttribute(this, "reserve", -1.0F);
		// Атрибуты use и usehref, по умолчанию пустые
		AttributeDefaults.addStringAttribute(this, "use", StringHelper.Empty);
		AttributeDefaults.addStringAttribute(this, "usehref", StringHelper.Empty);
	}

	@Override
	public void render(RenderContext visitor)
	{
		// Begin and end bracket the children's visit.
		visitor.beginCaption(this);
		super.render(visitor);
		visitor.endCaption(this);
	}

// Фабрика, для генерации новых экземпляров
	@Override
	public LayoutElement2 newInstance()
	{
		return new CaptionElement();
	}

// Описывает название элемента
	public static String getElementName()
	{
		return "caption";
	}

// Геттер для значения "placement"
	public final int getPlacement()
	{
		// This assumes the enum attribute's typed value is a boxed Integer. Any other type throws
		// ClassCastException.
		return (Integer)getAttribute("placement").getTypedValue();
	}

// Геттер для значения "reserve"
	public final float getReserve()
	{
		return Operators.unbox(getAttribute("reserve").getTypedValue(), float.class).floatValue();
	}

	// Сеттер для значения "reserve".
	public final void setReserve(float value)
	{
		// The value is stored as a float, so getReserve() reads it back unchanged.
		getAttribute("reserve").setValue(value);
	}

	@Override
	public String getTypeName()
	{
		return getElementName();
	}

	@Override
	public String[] getChildNames()
	{
		// These are the only child tag names this element accepts.
		return new String[]
		{
			Extras.getTagName(), FontElement.getElementName(), MarginElement.elementName(), Para.tagName(), ValueElement.elementName()
		};
	}
}
