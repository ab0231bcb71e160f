/*
 * Holds an integer element's number in a field outside the attribute table. load parses the node's
 * trimmed text, clone copies the number, and the visitor reaches the element through visitInteger.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.DocumentLoader;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.xml.XmlNode;

public class IntegerElement extends LayoutElement2
{
	private int value;

	public IntegerElement()
	{
		// Only id, name, use and usehref are attributes; the number itself is never registered.
		AttributeDefaults.addString(this, "id", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "name", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
	}

	public final int getValue()
	{
		return value;
	}

	public final void setValue(int value)
	{
		this.value = value;
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.visitInteger(this);
	}

	@Override
	public Object clone()
	{
		IntegerElement copy = (IntegerElement)super.clone();
		copy.value = value;
		return copy;
	}

	@Override
	public void load(DocumentLoader loader, XmlNode node)
	{
		String text = loader.readText(node).trim();
		// Blank text gives 0. Text that is not a plain int, such as "3.5" or a value beyond the
		// int range, makes parseInt throw NumberFormatException.
		value = StringHelper.isNullOrEmpty(text) ? 0 : Integer.parseInt(text);
		super.load(loader, node);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new IntegerElement();
	}

	public static String getElementName()
	{
		return "integer";
	}

	@Override
	public String getTypeName()
	{
		return getElementName();
	}
}
