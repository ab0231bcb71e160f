package com.aspose.xfa.template;

import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.xml.XmlReader;
import com.aspose.xfa.layout.ElementLoader;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.xfa.layout.LayoutVisitor;

/**
 * Tool tip element that keeps no value of its own.
 */
public class ToolTipElement extends LayoutElement2
{
	public ToolTipElement()
	{
		AttributeDefaults.setStringDefault(this, "use", StringHelper.EMPTY);
		AttributeDefaults.setStringDefault(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(LayoutVisitor visitor)
	{
		visitor.visitToolTip(this);
	}

	@Override
	public void load(ElementLoader loader, XmlReader reader)
	{
		// The value is read off the reader and discarded.
		loader.readValue(reader);

		super.load(loader, reader);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new ToolTipElement();
	}

	public static String defaultName()
	{
		return "toolTip";
	}

	@Override
	public String getTypeName()
	{
		return defaultName();
	}
}
