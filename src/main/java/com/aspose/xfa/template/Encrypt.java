/*
 * Template container with no attributes of its own. Rendering wraps the base-class render between
 * beginEncrypt and endEncrypt. Its only allowed child name is the certificate element's.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class Encrypt extends LayoutContainer
{
	@Override
	public void render(RenderContext visitor)
	{
		visitor.beginEncrypt(this);
		super.render(visitor);
		visitor.endEncrypt(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new Encrypt();
	}

	public static String getElementName()
	{
		return "encrypt";
	}

	@Override
	public String getTypeName()
	{
		return getElementName();
	}


	@Override
	public String[] getChildNames()
	{
		return new String[] {CertificateElement.getElementName()};
	}
}
