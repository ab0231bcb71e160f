/*
 * Turns a choice list under a form field into a combo box widget. draw finds the owning field and
 * collects display strings from each items element whose presence is 0. It picks the selected
 * index from the integers in items whose save attribute is 1. It then lays out the text box, sets
 * the widget's font, location, size and rotation, and adds the widget and containers to the
 * canvas. Any runtime exception in draw is passed to ExceptionHelper.handle.
 */
package com.aspose.xfa.template;

import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.shapes.layout.ContentElement;
import com.aspose.shapes.layout.Canvas;
import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.DocumentLoader;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.graphics.elements.ComboBoxWidget;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.ExceptionHelper;
import com.aspose.slides.ms.system.IntegerHelper;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.xml.XmlNode;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.shapes.layout.model.Attribute;
import com.aspose.shapes.layout.model.NodeList;

import java.util.Iterator;

// ChoiceListElement принимает итемы и рисует раскрывающийся список
public class ChoiceListElement extends LayoutContainer implements ContentElement
{
	/**
	 * A new widget replaces this on every draw call; it is null until the first draw that finds a
	 * field.
	 */
	private ComboBoxWidget choiceListModel;

	public ChoiceListElement()
	{
		// инициализация значениями по умолчанию в конструкторе
		AttributeDefaults.addEnumAttribute(this, "commitOn", Operators.typeOf(AttributeEnums.CommitOn.class), 0);
		AttributeDefaults.addEnumAttribute(this, "open", Operators.typeOf(AttributeEnums.Open.class), 0);
		AttributeDefaults.addBooleanAttribute(this, "textEntry", false);
		// Атрибуты use и usehref, по умолчанию пустые
		AttributeDefaults.addStringAttribute(this, "use", StringHelper.Empty);
		AttributeDefaults.addStringAttribute(this, "usehref", StringHelper.Empty);
	}

	@Override
	public void render(RenderContext visitor)
	{	
		visitor.beginChoiceList(this);
		super.render(visitor);
		visitor.endChoiceList(this);
	}

   // Переопределяем загрузку.
	@Override
	public void load(DocumentLoader loadContext, XmlNode nsManager)
	{
		super.load(loadContext, nsManager);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new ChoiceListElement();
	}

	public static String getElementName()
	{
		return "choiceList";
	}

	@Override
	public String getTypeName()
	{
		return getElementName();
	}

	// Рисование элемента на Canvas
	@Override
	public final void draw(ShapeGroup container, ShapeGroup altContainer, Canvas canvas, PointF pos, SizeF size)
	{
		try
		{
			// With no field, draw does nothing at all: no widget and no container reach the
			// canvas.
			Field field = TextEditElement.findStyle(getParent());
			List<String> items = new List();
			// The value stays -1 when no saved value matches, and is passed to setSelectedIndex
			// unchanged.
			int currentIndex = -1;
			if (field != null)
			{
				// Every items element the selector returns is read in order; an empty result
				// leaves items empty and currentIndex at -1.
				NodeList itemNodes = field.selectNodes("..#items[*]");
				if (itemNodes.getCount() > 0)
				{
					List<Integer> preItems = new List();
					List<Integer> preItemsSorted = new List();
					Iterator iterator = itemNodes.getItems().iterator();
					try
					{
						while (iterator.hasNext())
						{
							// Each returned node is cast to ItemsElement, so any other node type
							// throws and is caught by the outer catch.
							ItemsElement itemsElement = (ItemsElement)iterator.next();
							// Элементы <items> имеющие аттибут save в 1 предварительно заранее выделяем
							if ("1".equals(((Attribute)itemsElement.getAttributes().get_Item("save")).getStringValue()))
							{
								Iterator iterator1 = itemsElement.getChildren().getItems().iterator();
								try
								{
									while (iterator1.hasNext())
									{
										LayoutElement2 val = (LayoutElement2)iterator1.next();
										try
										{
											// Children whose parse throws a RuntimeException are
											// skipped, so only numeric saved values are collected.
											preItems.addItem(IntegerHelper.parse(ValueElement.formatValue(val)));
										}
										catch (RuntimeException ignored)
										{
										}
									}
								}
								finally
								{
									if (Operators.is(iterator1, Disposable.class))
									{
										((Disposable)iterator1).dispose();
									}
								}
							}
							// В список попадают только элементы с presence, равным 0
							if ((Integer)((Attribute)itemsElement.getAttributes().get_Item("presence")).getTypedValue() == 0)
							{
								Iterator iterator1 = itemsElement.getChildren().getItems().iterator();
								try
								{
									while (iterator1.hasNext())
									{
										// A null formatted value becomes an empty string, so every
										// child keeps its slot and the indexes stay aligned with
										// the child order.
										String str = ValueElement.formatValue((LayoutElement2)iterator1.next());
										if (str == null)
										{
											str = StringHelper.Empty;
										}
										items.addItem(str);
									}
								}
								finally
								{
									if (Operators.is(iterator1, Disposable.class))
									{
										((Disposable)iterator1).dispose();
									}
								}
							}
						}
					}
					finally
					{
						if (Operators.is(iterator, Disposable.class))
						{
							((Disposable)iterator).dispose();
						}
					}
					// Only the first saved value picks the selection; the others only affect the
					// sorted order it is matched against.
					if (preItems.size() > 0)
					{
						// Sorting a copy keeps preItems in its original order, so item 0 is still
						// the first saved value.
						preItemsSorted.addRange(preItems);
						preItemsSorted.sort();
						for (int i = 0; i < preItemsSorted.size(); i++)
						{
							// Example: preItems [5,2,9] sorts to [2,5,9]. The first saved value 5
							// sits at sorted index 1, so currentIndex = 1 if items has more than 1
							// entry. The loop does not stop, so with duplicates the last match
							// wins.
							if (preItemsSorted.get_Item(i).equals(preItems.get_Item(0)) && i < items.size())
							{
								currentIndex = i;
							}
						}
					}
				}
				float angle = Operators.unbox(field.getAttribute("rotate").getTypedValue(), float.class).floatValue();

				// The widget starts with the collected items and index -1; the real index is set
				// after layout.
				choiceListModel = new ComboBoxWidget(PointF.Empty.copy(), StringHelper.Empty, items, -1);

				// доступный размер и выравнивание
				RectangleF layoutInfo = TextEditElement.layoutText(this, canvas, pos.copy(), size.copy(), angle);

				choiceListModel.setSelectedIndex(currentIndex);

				choiceListModel.setFont(TextEditElement.resolveFont(this));
				// The location and size come from the layoutText result rather than the raw pos
				// and size, so any adjustment made there carries over to the widget.
				choiceListModel.setLocation(layoutInfo.getLocation().copy());
				choiceListModel.setFieldSize(layoutInfo.getSize().copy());
				choiceListModel.setContainer(container);
				choiceListModel.setRotation(angle);

				// добавляем в контейнер
				canvas.addWidget(choiceListModel);
				canvas.addContainer(container);
				// altContainer is optional; it is added after the main container only when it is
				// non-null.
				if (altContainer != null)
				{
					canvas.addContainer(altContainer);
				}
			}
		}
		catch (RuntimeException ex)
		{
			ExceptionHelper.handle(ex);
		}
	}

	@Override
	public String[] getChildNames()
	{
		return new String[]
		{
			BorderElement.elementName(), Extras.getTagName(), MarginElement.elementName()
		};
	}
}
