/*
 * Text-edit element for the "dateTimeEdit" tag that adds a picker attribute and reformats its
 * loaded value. The value becomes rich text. If the picture clause resolved from the ui contains
 * "date", that clause is turned into a format pattern and the parsed date is re-rendered with it.
 * In every other case the raw text stays as it is.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.core.DateTimeValue;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.text.TextBuilder;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.shapes.layout.LayoutElement2;

public class DateTimeEditElement extends TextEditElement
{
	public DateTimeEditElement()
	{
		AttributeDefaults.defineEnum(this, "picker", Operators.typeOf(AttributeEnums.Picker.class), 0);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.enterDateTimeEdit(this);
		super.render(visitor);
		visitor.leaveDateTimeEdit(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new DateTimeEditElement();
	}

	public static String tagName()
	{
		return "dateTimeEdit";
	}

	@Override
	public String getTypeName()
	{
		return tagName();
	}

	@Override
	public String[] getChildNames()
	{
		return new String[] { BorderElement.elementName(), CombElement.tagName(), Extras.getTagName(), MarginElement.elementName() };
	}
	
	@Override
	protected void loadTextContent(ValueElement valueElement)
	{
	// A null value becomes empty text, so the rich text is never set to null.
	String newText = valueElement.getValue();
	if (newText == null)
		newText = StringHelper.EMPTY;
	getRichText().setText(newText);
	
	if (StringHelper.isNullOrEmpty(getRichText().getText()))
		return;
	
	// The picture clause is looked up through the parent's style; a missing result, or one that is
	// not a Picture, leaves the text unformatted.
	Picture picture = Operators.castOrNull(this.findStyle(this.getParent()).resolve("..#ui[0].#picture[0]"), Picture.class);
	if (picture == null)
		return;
	
	if (StringHelper.isNullOrEmpty(picture.getValue()) || !StringHelper.contains(picture.getValue(), DateElement.TYPE_NAME))
		return;
	
	try
	{
		// Turn the picture clause into a date format pattern
		TextBuilder dateFormat = new TextBuilder();
		for (int charIndex = 0; charIndex < picture.getValue().length(); charIndex++)
		{
			char ch = picture.getValue().charAt(charIndex);
			// Uppercase Y and D become y and d, each "date" keyword is skipped, and braces are
			// dropped; any other lowercase d is dropped too, and every other character is copied.
			// For example, date{YYYY-MM-DD} becomes yyyy-MM-dd.
			switch (ch)
			{
			case 'Y':
				dateFormat.append('y');
				break;
			case 'D':
				dateFormat.append('d');
				break;
			case 'd':
				if (charIndex + 3 < picture.getValue().length())
				{
					if (picture.getValue().charAt(charIndex + 1) == 'a' && picture.getValue().charAt(charIndex + 2) == 't' && picture.getValue().charAt(charIndex + 3) == 'e')
						charIndex += 3;
				}
				break;
			case '{':
			case '}':
				// Do nothing.
				break;
			default:
				dateFormat.append(ch);
				break;
			}
		}
		
		// Only the date part of the parsed value is kept. Any parse or format failure is caught
		// below, leaving the unformatted text in place.
		DateTimeValue date = DateTimeValue.parse(getRichText().getText()).getDate();
		getRichText().setText(date.format(dateFormat.toString()));
	}
	catch (RuntimeException e)
	{
	}
	}
}
