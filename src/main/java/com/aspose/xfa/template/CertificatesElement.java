package com.aspose.xfa.template;

import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.xfa.layout.Visitor;

// Производный от LayoutContainer "certificates" класс использует дефолтную реализацию рисования
public class CertificatesElement extends LayoutContainer
{
	public CertificatesElement()
	{
		// инициализируем значения в конструкторе
		LayoutElement.addEnumAttribute(this, "credentialServerPolicy", Operators.typeOf(AttributeValues.CredentialServerPolicy.class), 0);
		// Атрибуты url и urlPolicy
		LayoutElement.addStringAttribute(this, "url", StringHelper.Empty);
		LayoutElement.addStringAttribute(this, "urlPolicy", StringHelper.Empty);
		// Атрибуты use и usehref, по умолчанию пустые
		LayoutElement.addStringAttribute(this, "use", StringHelper.Empty);
		LayoutElement.addStringAttribute(this, "usehref", StringHelper.Empty);
	}

	@Override
	public void render(Visitor visitor)
	{
		// The begin and end calls bracket the visit of the child nodes.
		visitor.beginCertificates(this);
		super.render(visitor);
		visitor.endCertificates(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new CertificatesElement();
	}

	// Описывает имя элемента
	public static String getElementName()
	{
		return "certificates";
	}

	@Override
	public String getTypeName()
	{
		return getElementName();
	}

	@Override
	public String[] getChildNames()
	{
		// These five tags are the complete list of allowed children; a tag not listed here is not
		// a known child.
		return new String[]
		{
			IssuersElement.getElementName(), KeyUsageElement.getElementName(), OidsElement.elementName(),
			SigningElement.tagName(), SubjectDNsElement.tagName()
		};
	}
}
