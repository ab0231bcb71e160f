package com.aspose.xfa.template;

import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.xml.XmlReader;
import com.aspose.xfa.layout.ChildBinder;
import com.aspose.xfa.layout.ElementLoader;
import com.aspose.xfa.layout.ImageStreamReader;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.xfa.layout.LayoutVisitor;

public class UiElement extends LayoutContainer
{
	/**
	 * Widget kinds bound from the reader at load time. This list is separate from getChildNames,
	 * which lists only extras and picture.
	 */
	private final String[] childNames = {BarcodeElement.elementName(), HighlightElement.elementName(), CheckButtonElement.elementName(), ChoiceListElement.elementName(), DateTimeEditElement.tagName(), DefaultUiElement.tagName(), ImageEditElement.elementName(), NumericEditElement.elementName(), PasswordEdit.tagName(), SignatureElement.tagName(), TextEditElement.defaultName()};

	public UiElement()
	{
		AttributeDefaults.setStringDefault(this, "use", StringHelper.EMPTY);
		AttributeDefaults.setStringDefault(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(LayoutVisitor visitor)
	{
		visitor.visitUi(this);
		super.render(visitor);
		visitor.endUi(this);
	}

	@Override
	public void load(ElementLoader loader, XmlReader reader)
	{
		// Widget children are bound before the base class loads the rest from the same reader.
		ChildBinder binder = new ChildBinder(childNames, this);
		binder.bind(loader, reader, this);

		super.load(loader, reader);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new UiElement();
	}

	///
	/// Gets tag's name.
	///
	public static String defaultName()
	{
		return "ui";
	}

	@Override
	public String getTypeName()
	{
		return defaultName();
	}

	/**
	 * Does nothing. Layout of the widget is left to its children's own drawing.
	 */
	public final void layout(ImageStreamReader reader, PointF font, SizeF page) {}

	@Override
	public String[] getChildNames()
	{
		return new String[] {Extras.getTagName(),Picture.tagName()};
	}
}
