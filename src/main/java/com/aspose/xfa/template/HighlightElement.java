package com.aspose.xfa.template;

import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.shapes.layout.ContentElement;
import com.aspose.shapes.layout.Canvas;
import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.drawing.graphics.elements.ButtonWidget;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

// Элемент "button", который рисуется через интерфейс ContentElement
public class HighlightElement extends LayoutContainer implements ContentElement
{
	/**
	 * Created on the first draw() and then reused, so the caption below is looked up only once per
	 * element.
	 */
	private ButtonWidget highlightPath;

	@Override
	public Object getTypedValue()
	{
		return super.getTypedValue();
	}

	public HighlightElement()
	{
		// инициализируем значения в конструкторе
		AttributeDefaults.addEnumAttribute(this, "highlight", Operators.typeOf(AttributeEnums.Highlight.class), 0);
		// Атрибуты use и usehref, по умолчанию пустые
		AttributeDefaults.addStringAttribute(this, "use", StringHelper.Empty);
		AttributeDefaults.addStringAttribute(this, "usehref", StringHelper.Empty);
	}

	@Override
	public void render(RenderContext visitor)
	{
		// Begin and end wrap the child visit so the visitor sees this element's children nested
		// inside it.
		visitor.beginHighlight(this);
		super.render(visitor);
		visitor.endHighlight(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new HighlightElement();
	}

	// Описываем название элемента
	public static String getElementName()
	{
		return "button";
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
			Extras.getTagName()
		};
	}

	// Рисование элемента на Canvas
	@Override
	public final void draw(ShapeGroup container, ShapeGroup altContainer, Canvas canvas, PointF pos, SizeF size)
	{
		// Виджет создаётся один раз и хранится в поле
		if (highlightPath == null)
		{
			// The caption comes from a value child of the grandparent. This runs only on the
			// first draw, so a later change to that value does not reach the widget.
			highlightPath = new ButtonWidget(PointF.Empty.copy(), StringHelper.Empty, SizeF.Empty.copy());

			// Подпись берём из элемента #value
			ValueElement value = Operators.as(getParent().getParent().getChildren().find("value"), ValueElement.class);
			// With no value element the caption stays empty.
			if (value != null)
			{
				highlightPath.setCaption(value.getValue());
			}
		}

		// Позиция и размер обновляются при каждом вызове draw()
		highlightPath.setLocation(pos.copy());
		highlightPath.setSize(size.copy());
		highlightPath.setContainer(container);

		// Поворот берётся из атрибута rotate поля
		Field field = TextEditElement.findStyle(getParent());
		// With no enclosing field, the rotation keeps its previous value.
		if (field != null)
		{
			highlightPath.setRotation(Operators.unbox(field.getAttribute("rotate").getTypedValue(), float.class).floatValue());
		}

		canvas.addWidget(highlightPath);
		canvas.addContainer(container);
		// The second container is optional and is added only when supplied.
		if (altContainer != null)
		{
			canvas.addContainer(altContainer);
		}
	}
}
