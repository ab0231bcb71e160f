/*
 * Declares an issuers container whose type attribute indexes AttributeEnums.RequirementType, with
 * default 0 (optional). It renders its children between enterIssuers and leaveIssuers.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.slides.ms.system.StringHelper;

public class IssuersElement extends LayoutContainer
{
	public IssuersElement()
	{
		AttributeDefaults.addEnum(this, "type", com.aspose.slides.ms.lang.Operators.typeOf(AttributeEnums.RequirementType.class), 0);
		AttributeDefaults.addString(this, "id", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.enterIssuers(this);
		super.render(visitor);
		visitor.leaveIssuers(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new IssuersElement();
	}

	public static String getElementName()
	{
		return "issuers";
	}

	@Override
	public String getTypeName()
	{
		return getElementName();
	}

	@Override
	public String[] getChildNames()
	{
		// The list holds a single name, taken from CertificateElement, so this container names no
		// other child kind.
		return new String[] {CertificateElement.getElementName()};
	}
}
