/*
 * Builds and draws a check button for a form field. On load it walks up the parents and keeps a
 * radio widget keyed to the nearest exclusion group, or a check box widget if there is none. When
 * drawn, it finds the owning field, checks the widget when the field value equals the first text
 * child of its items, shifts the position by the field's margins, outlines a circle or square if a
 * border child is present, and passes all of this to the canvas.
 */
package com.aspose.xfa.template;

import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.shapes.layout.ContentElement;
import com.aspose.shapes.layout.Canvas;
import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.DocumentLoader;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.BezierSegment;
import com.aspose.slides.drawing.graphics.elements.CheckBoxWidget;
import com.aspose.slides.drawing.graphics.elements.FormWidget;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathFigure;
import com.aspose.slides.drawing.graphics.elements.RadioButtonWidget;
import com.aspose.slides.drawing.graphics.Colors;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.graphics.Pen;
import com.aspose.slides.drawing.graphics.SolidBrush;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.IntegerHelper;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.xml.XmlNode;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.shapes.layout.model.LayoutBase;

// CheckButtonElement рисуется как квадрат или круг что зависит от формы
public class CheckButtonElement extends LayoutContainer implements ContentElement
{
	/**
	 * This is created in load, so it stays null if draw runs before load; draw then skips the
	 * widget but still lays out the border.
	 */
	private FormWidget checkStyle;

	public CheckButtonElement()

	{
		// инициализируем значения в конструкторе
		AttributeDefaults.addEnumAttribute(this, "mark", Operators.typeOf(AttributeEnums.Mark.class), 0);
		AttributeDefaults.addEnumAttribute(this, "shape", Operators.typeOf(AttributeEnums.Shape.class), 0);
		// Размер по умолчанию — 10
		AttributeDefaults.addFloatAttribute(this, "size", 10.0F);
		AttributeDefaults.addStringAttribute(this, "allowNeutral", StringHelper.Empty);
		// Атрибуты use и usehref, по умолчанию пустые
		AttributeDefaults.addStringAttribute(this, "use", StringHelper.Empty);
		AttributeDefaults.addStringAttribute(this, "usehref", StringHelper.Empty);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.beginCheckButton(this);
		super.render(visitor);
		visitor.endCheckButton(this);
	}


	// Ищу <exclGroup> (radio buttons)
	private ExclGroup findAncestor(LayoutBase node)
	{
		if (node == null)
		{
			return null;
		}
		ExclGroup group = Operators.as(node, ExclGroup.class);
		if (group != null)
		{
			return group;
		}
		return findAncestor(node.getParent());
	}

	@Override
	public void load(DocumentLoader loadContext, XmlNode nsManager)
	{
		super.load(loadContext, nsManager);

		// The search starts from the parent, so only enclosing groups count.
		ExclGroup group = findAncestor(getParent());
		if (group != null)
		{
			RadioButtonWidget groupPath = new RadioButtonWidget(PointF.Empty.copy(), StringHelper.Empty, getSize());
			// Using the group's hash code as the name gives every button under the same ExclGroup
			// instance the same group name string.
			groupPath.setGroupName(IntegerHelper.toString(group.hashCode()));
			checkStyle = groupPath;
		}
		else
		{
			checkStyle = new CheckBoxWidget(PointF.Empty.copy(), StringHelper.Empty, getSize());
		}
	}	

	@Override
	public LayoutElement2 newInstance()
	{
		return new CheckButtonElement();
	}

	public static String getElementName()
	{
		return "checkButton";
	}

	public final float getSize()
	{
		return Operators.unbox(getAttribute("size").getTypedValue(), float.class).floatValue();
	}

	@Override
	public String getTypeName()
	{
		return getElementName();
	}

	@Override
	public final void draw(ShapeGroup container, ShapeGroup altContainer, Canvas canvas, PointF pos, SizeF size)
	{
		// Without an owning field nothing is drawn and the container is not added to the canvas.
		Field field = TextEditElement.findStyle(getParent());
		if (field == null)
		{
			return;
		}
		// Проверка активности и состояния.
		boolean active = false;

		ItemsElement items = Operators.as(field.getChild(ItemsElement.getElementName()), ItemsElement.class);

		// Кнопка активна, если текст из <items> совпадает со значением поля
		if (items != null)
		{
			TextElement text = Operators.as(items.getChild("text"), TextElement.class);
			// The button is active only when the first "text" child of <items> and the field's value
			// text are both non-null and equal.
			if (text != null && field.getValueText() != null && (StringHelper.equals(text.getContent(), field.getValueText())))
			{
				active = true;
			}

		}

		if (checkStyle != null)
		{
			checkStyle.setLocation(pos.copy());
			checkStyle.setContainer(container);
			// Для чекбокса устанавливается состояние
			CheckBoxWidget checkBox = Operators.as(checkStyle, CheckBoxWidget.class);
			if (checkBox != null)
			{
				checkBox.setChecked(active);
			}

			// The rotation comes from the field, so the widget turns with the field rather than
			// with this element.
			checkStyle.setRotation(Operators.unbox(field.getAttribute("rotate").getTypedValue(), float.class).floatValue());
			checkStyle.getProperties().put("shape", getAttribute("shape").getTypedValue().toString());
			checkStyle.getProperties().put("mark", getAttribute("mark").getTypedValue().toString());
			canvas.addWidget(checkStyle);
		}

		// Отступы сдвигают чекбокс внутри поля
		MarginElement margin = Operators.as(field.getChild(MarginElement.elementName()), MarginElement.class);
		if (margin != null)
		{
			// origin keeps the unshifted position so that the fallback below can place the box
			// against the far edge.
			PointF origin = pos.copy();
			// The left inset is always added first. It is replaced below only if the box does not
			// fit horizontally.
			// Example: width 12, insets 2 and 2, size 10: 14 > 12, so x = origin.x + 12 - 2 - 10 =
			// origin.x.
			pos.setX(pos.getX() + margin.getLeftInset());
			if (margin.getLeftInset() + getSize() + margin.getRightInset() > size.getWidth())
			{
				pos.setX(origin.getX() + size.getWidth() - margin.getRightInset() - getSize());
			}
			// The vertical axis follows the same rule: the top inset is added first, then the box
			// is bottom-aligned if size plus both insets exceeds the height. For example, with
			// height 20, insets 3 and 3 and size 10 the box fits, so y = origin.y + 3.
			pos.setY(pos.getY() + margin.getTopInset());
			if (margin.getTopInset() + getSize() + margin.getBottomInset() > size.getHeight())
			{
				pos.setY(origin.getY() + size.getHeight() - margin.getBottomInset() - getSize());
			}
		}

		BorderElement border = Operators.as(getChild(BorderElement.elementName()), BorderElement.class);
		// The outline is drawn only for a border child whose presence is neither 1 nor 3; without
		// a border child only the widget is added.
		if (border != null && border.getPresence() != 1 && border.getPresence() != 3)
		{
			switch ((Integer)getAttribute("shape").getTypedValue())
			{
				case 1:
					// The circle's centre is the box centre: with pos (4,6) and size 10 it is
					// (9,11) with radius 5.
					drawCircle(pos.getX() + getSize() / 2, pos.getY() + getSize() / 2, getSize() / 2, container, false);
					break;
				default:
					{
						PathShape path = new PathShape(new Pen(Colors.Black, 0.5F));
						PathFigure pathProps = new PathFigure();
						path.addFigure(pathProps);
						// The square has its top-left corner at pos and sides equal to size, drawn
						// with a 0.5-wide black pen.
						pathProps.addRectangle(new RectangleF(pos.copy(), new SizeF(getSize(), getSize())));
						pathProps.setClosed(true);
						container.add(path);
						break;
					}
			}
		}
		// The container is added even when no outline was drawn, as long as a field was found.
		canvas.addContainer(container);
	}
	
	
	@Override
	public String[] getChildNames()
	{
		return new String[]
		{
			BorderElement.elementName(), Extras.getTagName(), MarginElement.elementName()
		};
	}

	// вспомогательный метод рисования круга.
	public static void drawCircle(float cx, float cy, float r, ShapeGroup container, boolean isFilled)
	{
		// Points are built around (0,0) and moved by this translate-only matrix, so cx and cy only
		// shift the figure while r sets its radius; isFilled adds a black solid fill.
		PathShape path = new PathShape(new Pen(Colors.Black, 0.5F));

		// Переключение локальных координат в глобальные, для смещения центра
		path.setTransform(new Matrix(1.0F, 0.0F, 0.0F, 1.0F, cx, cy));
		PathFigure pathProps = new PathFigure();
		pathProps.setClosed(true);
		path.addFigure(pathProps);

		// 4 кривые Безье рисуют окружность
		final float k = 0.55228F;

		// The four arcs run from (0,r) to (r,0), then to (0,-r), then to (-r,0) and back to (0,r),
		// one quadrant each, closing the loop.
		pathProps.addSegment(new BezierSegment(new PointF(0, r), new PointF(0 + r * k, r), new PointF(r, 0 + r * k), new PointF(r, 0)));

		pathProps.addSegment(new BezierSegment(new PointF(r, 0), new PointF(r, 0 - r * k), new PointF(0 + r * k, 0 - r), new PointF(0, 0 - r)));

		pathProps.addSegment(new BezierSegment(new PointF(0, 0 - r), new PointF(0 - r * k, 0 - r), new PointF(0 - r, 0 - r * k), new PointF(0 - r, 0)));

		pathProps.addSegment(new BezierSegment(new PointF(0 - r, 0), new PointF(0 - r, 0 + r * k), new PointF(0 - r * k, 0 + r), new PointF(0, 0 + r)));

		if (isFilled)
		{
			path.setFill(new SolidBrush(Colors.Black));
		}
		container.add(path);
	}
}
