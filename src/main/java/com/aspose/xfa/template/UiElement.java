/*
 * Represents a ui node. Its load first binds the eleven UI kind names in childNames, from barcode
 * to textEdit, through an EventBinder, and then runs the base load. Rendering wraps the children
 * between visitUi and endUi, and use and usehref default to empty.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.Canvas;
import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.DocumentLoader;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.xml.XmlNode;
import com.aspose.shapes.layout.EventBinder;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class UiElement extends LayoutContainer
{
	/**
	 * Passed to a new EventBinder on each load. It is separate from getChildNames, which lists
	 * only extras and picture.
	 */
	private final String[] childNames = {BarcodeElement.elementName(), HighlightElement.getElementName(), CheckButtonElement.getElementName(), ChoiceListElement.getElementName(), DateTimeEditElement.tagName(), DefaultUiElement.tagName(), ImageEditElement.elementName(), NumericEditElement.elementName(), PasswordEdit.tagName(), SignatureElement.tagName(), TextEditElement.defaultName()};

	public UiElement()
	{
		AttributeDefaults.setStringDefault(this, "use", StringHelper.EMPTY);
		AttributeDefaults.setStringDefault(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.visitUi(this);
		super.render(visitor);
		visitor.endUi(this);
	}

	@Override
	public void load(DocumentLoader loader, XmlNode reader)
	{
		// The binder gets the name list and this element, and binding runs before super.load reads
		// the node.
		EventBinder binder = new EventBinder(childNames, this);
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

	public final void layout(Canvas reader, PointF font, SizeF page) {}

	@Override
	public String[] getChildNames()
	{
		return new String[] {Extras.getTagName(),Picture.tagName()};
	}
}
