/*
 * Template container whose enum attribute "type" defaults to index 0. Rendering wraps the
 * base-class render between beginEncodings and endEncodings. The only child name it allows is the
 * encoding element's, so it groups encoding entries.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class Encodings extends LayoutContainer
{
	public Encodings()
	{
		AttributeDefaults.addEnum(this, "type", com.aspose.slides.ms.lang.Operators.typeOf(AttributeEnums.EncodingsType.class), 0);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.beginEncodings(this);
		super.render(visitor);
		visitor.endEncodings(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new Encodings();
	}

	public static String getElementName()
	{
		return "encodings";
	}

	@Override
	public String getTypeName()
	{
		return getElementName();
	}


	@Override
	public String[] getChildNames()
	{
		return new String[] {Encoding.getElementName()};
	}
}
