/*
 * Builds a TextBox for a textEdit node and places it on a Canvas. The first draw creates the box
 * only when a Field ancestor exists, fills it from the Field's value, and sets its editability and
 * line height from that Field. Later draws reuse the box. Each draw sets the font, either from the
 * layout model or from the nearest Field or Draw, and then sizes the box with layoutText.
 * layoutText applies the Field's margin and caption reserve, and a border child if there is one.
 * findStyle is also used by TimeStampElement.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.ContentElement;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.shapes.layout.Canvas;
import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.drawing.fonts.FontFactory;
import com.aspose.slides.drawing.render.model.TextBox;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape;
import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.Size;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.shapes.layout.model.LayoutBase;

public class TextEditElement extends LayoutContainer implements ContentElement
{

	/**
	 * Set to true after the first draw, whether or not a box was made, so the Field lookup and
	 * value loading run once per instance.
	 */
	private boolean initialized = false;

	/**
	 * Null until the first draw, and stays null when no Field ancestor existed at that time; draw
	 * then adds the layout models straight to the canvas.
	 */
	private TextBox richText;

	/**
	 * Line height from the Field's Para child, read once; stays 0 when there is no Para.
	 */
	private float spacing = 0;

	private int mode = 0;

	public final TextBox getRichText()
	{
		return richText;
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.visitTextEdit(this);
		super.render(visitor);
		visitor.endTextEdit(this);
	}

	/**
	 * Walks from element up the parent chain and returns the first Field, which can be element
	 * itself; returns null when the chain ends without one. findParagraph does the same walk but
	 * looks for a Draw.
	 */
	public static Field findStyle(LayoutBase element)
	{
		if (element == null)
		{
			return null;
		}
		Field f = Operators.<Field>as(element, Field.class);
		if (f != null)
		{
			return f;
		}
		return findStyle(element.getParent());
	}

	public static Draw findParagraph(LayoutBase element)
	{
		if (element == null)
		{
			return null;
		}
		Draw p = Operators.<Draw>as(element, Draw.class);
		if (p != null)
		{
			return p;
		}
		return findParagraph(element.getParent());
	}

	/**
	 * Looks for a font child on the nearest Field above element, and only when there is no Field,
	 * on the nearest Draw. A Field without a font child does not fall through to the Draw; it gets
	 * the Arial 10 fallback at the end.
	 */
	public static Font resolveFont(LayoutContainer element)
	{
		LayoutContainer fieldParagraph = findStyle(element.getParent());
		if (fieldParagraph == null)
		{
			fieldParagraph = findParagraph(element.getParent());
		}
		if (fieldParagraph != null)
		{
			FontElement def = Operators.<FontElement>as(fieldParagraph.getChild(FontElement.getElementName()), FontElement.class);
			if (def != null)
			{
				// style bit flags
				int fs = 0;
				// Each attribute equal to 1 sets one bit: weight 1, posture 2, underline 4,
				// line-through 8. For example, posture 1 with underline 1 gives fs = 6.
				if (def.getPosture() == 1)
				{
					fs |= 2;
				}
				if (def.getWeight() == 1)
				{
					fs |= 1;
				}
				if (def.getUnderline() == 1)
				{
					fs |= 4;
				}
				if (def.getLineThrough() == 1)
				{
					fs |= 8;
				}

				return FontFactory.getInstance().createFont(def.getTypeface(), def.getSize(), fs);
			}
		}

		return FontFactory.getInstance().createFont("Arial", 10.0f, 0);
	}

	/**
	 * Registers the fallback values that draw and other readers use: both flags false, both scroll
	 * policies at enum index 0, and use and usehref empty.
	 */
	public TextEditElement()
	{
		AttributeDefaults.setBooleanDefault(this, "allowRichText", false);
		AttributeDefaults.setBooleanDefault(this, "multiLine", false);

		AttributeDefaults.setEnumDefault(this, "hScrollPolicy", Operators.typeOf(AttributeEnums.ScrollPolicy.class), 0);
		AttributeDefaults.setEnumDefault(this, "vScrollPolicy", Operators.typeOf(AttributeEnums.ScrollPolicy.class), 0);

		AttributeDefaults.setStringDefault(this, "use", StringHelper.EMPTY);
		AttributeDefaults.setStringDefault(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new TextEditElement();
	}

	public static String defaultName()
	{
		return "textEdit";
	}

	@Override
	public String getTypeName()
	{
		return defaultName();
	}

	/**
	 * Returns the text rectangle: location font and size page, shrunk by the nearest Field's
	 * margin insets and caption reserve. If element itself has a border child, the border is drawn
	 * onto reader and the rectangle shrinks by a further 0.5 per side. Without a Field ancestor
	 * the rectangle comes back unchanged and no border is drawn.
	 */
	public static RectangleF layoutText(LayoutContainer element, Canvas reader, PointF font, SizeF page, float rotation)
	{
		Field textStyle = findStyle(element.getParent());

		if (textStyle != null)
		{

			float reserve = 0;
			int place = 0;
			CaptionElement caption = Operators.<CaptionElement>as(textStyle.getChild(CaptionElement.getElementName()), CaptionElement.class);
			if (caption != null)
			{
				reserve = caption.getReserve();
				place = caption.getPlacement();
			}

			MarginElement inset = Operators.<MarginElement>as(textStyle.getChild(MarginElement.elementName()), MarginElement.class);
			float leftInset = 0f;
			float topInset = 0f;
			float rightInset = 0f;
			float bottomInset = 0f;
			if (inset != null)
			{
				leftInset = inset.getLeftInset();
				rightInset = inset.getRightInset();
				topInset = inset.getTopInset();
				bottomInset = inset.getBottomInset();
			}

			// The reserve widens only the inset on the caption's side; placement 2, or any other
			// value, adds nothing. For example, left inset 2, reserve 10 and placement 0 give a
			// left inset of 12.
			if (reserve > 0)
			{
				switch (place)
				{
					case 0:
						leftInset += reserve;
						break;//Left;
					case 1:
						bottomInset += reserve;
						break;//Bottom
					case 3:
						rightInset += reserve;
						break;//Right
					case 4:
						topInset += reserve;
						break;//Top
					default:
						break;
				}
			}

			// Example: location (0,0), size 100x20, left inset 12 and right inset 3 give left 12,
			// right 97 and width 85.
			RectangleF bounds = new RectangleF(font.clone(),page.clone());
			// shrink the bounds by the insets
			RectangleF.fromLtrb(bounds.getLeft() + leftInset, bounds.getTop() + topInset, bounds.getRight() - rightInset, bounds.getBottom() - bottomInset).cloneTo(bounds);

			BorderElement border = Operators.<BorderElement>as(element.getChild(BorderElement.elementName()), BorderElement.class);
			if (border != null)
			{
				// Border shapes go into their own group at the inset bounds, using the Field's
				// rotation, and reach the canvas before the text box.
				ShapeGroup relativeCoords = new ShapeGroup();
				border.applyTo(relativeCoords, bounds.getLocation().clone(), bounds.getSize().clone(), rotation);
				reader.add(relativeCoords);

				// Pulls each side in by 0.5, so an 85x20 box becomes 84x19, starting half a unit
				// further right and down.
				bounds.inflate( - 0.5f, - 0.5f);
			}

			return bounds;
		}
		else
		{
			RectangleF bounds = new RectangleF(font.clone(),page.clone());
			return bounds;
		}
	}
	/**
	 * Copies font and colour from the first TextShape of the first group. Returns false if the
	 * model is null or empty, its first item is not a non-empty group, or that group does not
	 * start with a TextShape.
	 */
	private boolean applyLayout(ShapeGroup layoutModel)
	{
		if (layoutModel != null && layoutModel.getCount() != 0)
		{
			ShapeGroup group = Operators.<ShapeGroup>as(layoutModel.get(0), ShapeGroup.class);
			if (group != null && group.getCount() != 0)
			{
				TextShape xform = Operators.<TextShape>as(group.get(0), TextShape.class);
				if (xform == null)
				{
					return false;
				}

				richText.setFont(xform.getFont());
				richText.setTextColor(xform.getTextColor());
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}

	/**
	 * Every call refreshes the font, multi-line flag, rotation, bounds, layout model and line
	 * spacing before adding the box to reader. layoutModel is always added to reader.
	 * layoutModelElement goes to the box when one exists, and straight to reader otherwise.
	 */
	@Override
	public final void draw(ShapeGroup layoutModel, ShapeGroup layoutModelElement, Canvas reader, PointF font, SizeF page)
	{
			Field textStyle = findStyle(getParent());

			if (!initialized)
			{
				if (textStyle != null)
				{
					richText = new TextBox(PointF.EMPTY.clone(), StringHelper.EMPTY, Size.toSizeF(Size.EMPTY).clone(), false);

					ValueElement value = Operators.<ValueElement>as(textStyle.getChild(ValueElement.elementName()), ValueElement.class);
					if (value != null)
					{
						loadTextContent(value);
					}

					// The box is read-only when the Field's access is 3 or 1, and editable for any
					// other value.
					richText.setEditable(textStyle.getAccess() != 3 && textStyle.getAccess() != 1);

					Para paraInfo = Operators.<Para>as(textStyle.getChild(Para.tagName()), Para.class);
					if (paraInfo != null)
					{
						spacing = paraInfo.getLineHeight();
					}

				}
				initialized = true;
			}

			if (richText != null)
			{
				if (!applyLayout(layoutModelElement))
				{
					// Used when the layout model supplies no TextShape font.
					richText.setFont(resolveFont(this));
				}

				richText.setMultiLine((boolean)Operators.<Boolean>unbox(getAttribute("multiLine").getValue(), boolean.class));

				float rotation = 0f;
				if (textStyle != null)
				{
					// Stays 0 without a Field ancestor; the same value rotates both the box and
					// any border drawn by layoutText.
					rotation = (float)Operators.<Float>unbox(textStyle.getAttribute("rotate").getValue(), float.class);
				}

				RectangleF bounds = layoutText(this, reader, font.clone(), page.clone(), rotation).clone();

				richText.setSize(bounds.getSize().clone());
				richText.setLocation(bounds.getLocation().clone());
				richText.setLayoutModel(layoutModelElement);
				richText.setLineSpacing(spacing);
				richText.setRotation(rotation);

				reader.addBox(richText);
			}
			reader.add(layoutModel);
			if (richText == null)
			{
				if (layoutModelElement != null)
				{
					reader.add(layoutModelElement);
				}
			}
	}

	/**
	 * Writes into richText, so it must run after the box exists. An exData child whose content
	 * type equals text/html exactly is loaded as HTML. Otherwise a text child is loaded as plain
	 * text, with null content turned into an empty string. With neither, the box keeps the empty
	 * text it was created with.
	 */
	protected void loadTextContent(ValueElement value)
	{
		ExData exData = Operators.<ExData>as(value.getChildren().find("exData"), ExData.class);
		if (exData != null && "text/html".equals(exData.getContentType()))
		{
			richText.setHtml(exData.getContent());
		}
		else
		{
			TextElement data = Operators.<TextElement>as(value.getChildren().find("text"), TextElement.class);
			if (data != null)
			{
				String content = data.getContent();

				if (content == null)
				{
					content = StringHelper.EMPTY;
				}
				richText.setText(content);
			}
		}
	}

	@Override
	public String[] getChildNames()
	{
		return new String[] {BorderElement.elementName(),CombElement.tagName(),Extras.getTagName(),MarginElement.elementName()};
	}

}
