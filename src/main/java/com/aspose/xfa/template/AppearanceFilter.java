/*
 * Template element with one enum attribute, "type", whose default is index 0. When rendered it
 * passes itself to the visitor's visitAppearanceFilter. When loaded it calls the loader's
 * readFilter on the XML node before the base class load runs.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.DocumentLoader;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.slides.ms.system.xml.XmlNode;

public class AppearanceFilter extends LayoutElement2
{
	public AppearanceFilter()
	{
		AttributeDefaults.addEnum(this, "type", com.aspose.slides.ms.lang.Operators.typeOf(AttributeEnums.FilterType.class), 0);
	}


	@Override
	public void render(RenderContext visitor)
	{
		visitor.visitAppearanceFilter(this);
	}

	@Override
	public void load(DocumentLoader context, XmlNode reader)
	{
		context.readFilter(reader);
		super.load(context, reader);
	}

	/**
	 * Builds a new element through the constructor, so it carries the registered default
	 * attributes and none of this element's values.
	 */
	@Override
	public LayoutElement2 newInstance()
	{
		return new AppearanceFilter();
	}

	public static String getElementName()
	{
		return "appearanceFilter";
	}

	@Override
	public String getTypeName()
	{
		return getElementName();
	}

}
