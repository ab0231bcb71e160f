/*
 * Leaf element for the "digestMethod" tag that declares no attributes of its own; rendering is a
 * single visitDigestMethod call.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.DocumentLoader;
import com.aspose.slides.ms.system.xml.XmlNode;
import com.aspose.shapes.layout.LayoutElement2;

public class DigestMethodElement extends LayoutElement2
{
	@Override
	public void render(RenderContext visitor)
	{
		visitor.visitDigestMethod(this);
	}

	@Override
	public void load(DocumentLoader context, XmlNode context2)
	{
		// The node text is read but the result is discarded, so the element keeps no value from
		// it.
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
