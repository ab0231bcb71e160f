/*
 * Keeps one reason's text. load reads the text from the XML node before the base load, and clone
 * copies it onto the new instance. getValue returns the empty string until load runs. Besides the
 * text it has a name attribute, and render is the single visitReason call.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.DocumentLoader;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.xml.XmlNode;

/**
 * One signing reason, held as text.
 */
public class Reason extends LayoutElement2
{
	private String value = StringHelper.EMPTY;

	public Reason()
	{
		AttributeDefaults.addString(this, "name", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "id", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
	}

	public final String getValue()
	{
		return value;
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.visitReason(this);
	}

	@Override
	public Object clone()
	{
		Reason copy = (Reason)super.clone();
		// Copied explicitly so a cloned reason keeps its text, whatever super.clone carries over.
		copy.value = value;
		return copy;
	}

	@Override
	public void load(DocumentLoader loader, XmlNode node)
	{
		value = loader.readText(node);
		super.load(loader, node);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new Reason();
	}

	public static String tagName()
	{
		return "reason";
	}

	@Override
	public String getTypeName()
	{
		return tagName();
	}
}
