/*
 * Leaf template element that passes itself to the visitor's visitEncoding when rendered. It cannot
 * be loaded through load, which always throws NotSupportedException.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.DocumentLoader;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.slides.ms.system.NotSupportedException;
import com.aspose.slides.ms.system.xml.XmlNode;

public class Encoding extends LayoutElement2
{
	@Override
	public void render(RenderContext visitor)
	{
		visitor.visitEncoding(this);
	}


	@Override
	public void load(DocumentLoader context, XmlNode reader)
	{
		// Any call to load on this element throws, whatever the loader or node.
		throw new NotSupportedException();
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new Encoding();
	}

	public static String getElementName()
	{
		return "encoding";
	}

	@Override
	public String getTypeName()
	{
		return getElementName();
	}

}
