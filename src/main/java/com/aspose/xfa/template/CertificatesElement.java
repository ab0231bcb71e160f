/*
 * Defines the certificates template element as a layout container with defaults for a credential
 * server policy enum and the url, urlPolicy, use and usehref strings. Rendering wraps the
 * inherited child walk in the visitor's begin and end certificates calls, and getChildNames lists
 * the five child tag names it accepts.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

// Производный от LayoutContainer "certificates" класс использует дефолтную реализацию рисования
public class CertificatesElement extends LayoutContainer
{
	public CertificatesElement()
	{
		// инициализируем значения в конструкторе
		AttributeDefaults.addEnumAttribute(this, "credentialServerPolicy", Operators.typeOf(AttributeEnums.CredentialServerPolicy.class), 0);
		// Атрибуты url и urlPolicy
		AttributeDefaults.addStringAttribute(this, "url", StringHelper.Empty);
		AttributeDefaults.addStringAttribute(this, "urlPolicy", StringHelper.Empty);
		// Атрибуты use и usehref, по умолчанию пустые
		AttributeDefaults.addStringAttribute(this, "use", StringHelper.Empty);
		AttributeDefaults.addStringAttribute(this, "usehref", StringHelper.Empty);
	}

	@Override
	public void render(RenderContext visitor)
	{
		// Keeping begin before and end after super.render lets the visitor pair the two callbacks
		// around all nested output.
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
		// A new array is built on each call, so a caller that changes it does not affect later
		// calls.
		return new String[]
		{
			IssuersElement.getElementName(), KeyUsageElement.getElementName(), OidsElement.elementName(),
			SigningElement.tagName(), SubjectDNsElement.tagName()
		};
	}
}
