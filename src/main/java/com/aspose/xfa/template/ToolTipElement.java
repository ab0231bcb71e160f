/*
 * Represents a toolTip node. load passes the node to the loader's readValue and then to the base
 * load. render hands the element to visitToolTip and does not visit children. use and usehref
 * default to empty.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.DocumentLoader;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.xml.XmlNode;
import com.aspose.shapes.layout.LayoutElement2;

public class ToolTipElement extends LayoutElement2
{
	public ToolTipElement()
	{
		AttributeDefaults.setStringDefault(this, "use", StringHelper.EMPTY);
		AttributeDefaults.setStringDefault(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.visitToolTip(this);
	}

	@Override
	public void load(DocumentLoader loader, XmlNode reader)
	{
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
