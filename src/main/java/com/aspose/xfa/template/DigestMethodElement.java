package com.aspose.xfa.template;

import com.aspose.slides.ms.system.xml.XmlNode;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.xfa.template.LayoutVisitor;
import com.aspose.xfa.template.LoadContext;

public class DigestMethodElement extends LayoutElement2
{
	@Override
	public void render(LayoutVisitor visitor)
	{
		visitor.visitDigestMethod(this);
	}

	@Override
	public void load(LoadContext context, XmlNode context2)
	{
		// The text is read but not stored, so this element keeps no value.
		context.readText(context2);
		super.load(context, context2);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new DigestMethodElement();
	}

	public static String tagName()
	{
		return "digestMethod";
	}

	@Override
	public String getTypeName()
	{
		return tagName();
	}
}
