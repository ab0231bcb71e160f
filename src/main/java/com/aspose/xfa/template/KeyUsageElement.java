/*
 * Describes a key usage element whose nine usage flags and type are plain string attributes, each
 * registered with an empty default next to the usual id, use and usehref. It extends
 * LayoutElement2 rather than LayoutContainer and overrides no child names. Its render is a single
 * visitKeyUsage call, with no enter and leave pair.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.slides.ms.system.StringHelper;

public class KeyUsageElement extends LayoutElement2
{
	public KeyUsageElement()
	{
		// The flags are kept as strings, so reading one gives back the text as loaded, or the
		// empty default.
		AttributeDefaults.addString(this, "crlSign", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "dataEncipherment", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "decipherOnly", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "digitalSignature", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "encipherOnly", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "keyAgreement", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "keyCertSign", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "keyEncipherment", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "nonRepudiation", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "type", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "id", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.visitKeyUsage(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new KeyUsageElement();
	}

	public static String getElementName()
	{
		return "keyUsage";
	}

	@Override
	public String getTypeName()
	{
		return getElementName();
	}
}
