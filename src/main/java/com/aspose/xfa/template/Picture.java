/*
 * Keeps a picture clause's text. load reads the text from the XML node before the base load runs,
 * and clone copies it onto the new instance. getValue returns the empty string until load runs.
 * Rendering is the single visitPicture call, and there are no children.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.DocumentLoader;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.xml.XmlNode;

/**
 * A picture clause, such as "date{YYYY-MM-DD}", held as text.
 */
public class Picture extends LayoutElement2
{
	private String value = StringHelper.EMPTY;

	public Picture()
	{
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
		visitor.visitPicture(this);
	}

	@Override
	public Object clone()
	{
		Picture copy = (Picture)super.clone();
		// The text field is copied explicitly so the clone keeps it, whatever super.clone carries
		// over.
		copy.value = value;
		return copy;
	}

	@Override
	public void load(DocumentLoader loader, XmlNode node)
	{
		// The text is taken from the node first; the base load then handles the rest of the node.
		value = loader.readText(node);
		super.load(loader, node);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new Picture();
	}

	public static String tagName()
	{
		return "picture";
	}

	@Override
	public String getTypeName()
	{
		return tagName();
	}
}
