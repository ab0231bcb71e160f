package com.aspose.xfa.template;

import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.shapes.layout.LayoutVisitor;
import com.aspose.shapes.layout.ReaderContext;
import com.aspose.slides.ms.system.xml.XmlReader;

public class AppearanceFilter extends LayoutElement2
{
	public AppearanceFilter()
	{
		// The filter type defaults to the first FilterType member.
		AttributeDefaults.addEnum(this, "type", com.aspose.slides.ms.lang.Operators.typeOf(AttributeTypes.FilterType.class), 0);
	}


	@Override
	public void render(LayoutVisitor visitor)
	{
		visitor.visitAppearanceFilter(this);
	}

	@Override
	public void load(ReaderContext context, XmlReader reader)
	{
		// The filter is read by the context before the base load uses the same reader. Keep this
		// order.
		context.readFilter(reader);
		super.load(context, reader);
	}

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
