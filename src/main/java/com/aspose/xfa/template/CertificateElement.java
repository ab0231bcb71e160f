package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.LayoutElement2;

// Элемент без дочерних узлов и без рисования
public class CertificateElement extends LayoutElement2
{

// Посещается только сам элемент, дочерние узлы не обходятся
	@Override
	public void render(RenderContext visitor)
	{
		visitor.visitCertificate(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		// Returns a fresh element of this type with no attributes set beyond the defaults.
		return new CertificateElement();
	}

// Описывает название элемента
	public static String getElementName()
	{
		return "certificate";
	}

	@Override
	public String getTypeName()
	{
		return getElementName();
	}
}
