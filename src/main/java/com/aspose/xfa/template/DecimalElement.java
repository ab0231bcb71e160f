/*
 * Leaf element for the "decimal" tag that holds a Decimal value plus the fracDigits (default 2),
 * leadDigits (default -1), use and usehref attributes. The Decimal field is final and owned by the
 * element. For that reason load, clone and setDigitFormat pass it to copyTo as the target instead
 * of reassigning it. Rendering is a single visitDecimal call.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.DocumentLoader;
import com.aspose.slides.ms.system.Decimal;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.xml.XmlNode;
import com.aspose.shapes.layout.LayoutElement2;

public class DecimalElement extends LayoutElement2

{
	public DecimalElement()
	{
		AttributeDefaults.defineInt(this, "fracDigits", 2);
		AttributeDefaults.defineInt(this, "leadDigits", -1);
		AttributeDefaults.defineString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "usehref", StringHelper.EMPTY);
	}

	public static final String TYPE_NAME = "decimal";

	/**
	 * Created once with the element and only ever written through copyTo, so a reference returned
	 * by getDigitFormat stays the element's own instance.
	 */
	private final Decimal digitFormat = new Decimal();
	public final Decimal getDigitFormat()
	{
		return digitFormat;
	}
	public final void setDigitFormat(Decimal value)
	{
		// copyTo is called on the argument, so a null value throws NullPointerException.
		value.copyTo(this.digitFormat);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.visitDecimal(this);
	}

	@Override
	public Object clone()
	{
		DecimalElement res = (DecimalElement)super.clone();
		this.digitFormat.copyTo(res.digitFormat);
		return res;
	}

	@Override
	public void load(DocumentLoader context, XmlNode context2)
	{
		// The decimal is read from the node and copied into the field before the base load handles
		// the rest.
		context.readDecimal(context2).copyTo(this.digitFormat);
		super.load(context, context2);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new DecimalElement();
	}

	@Override
	public String getTypeName()
	{
		return TYPE_NAME;
	}

	public final String getUse()
	{
		return (String)this.getAttribute("use").getValue();
	}
	public final void setUse(String value)
	{
		this.getAttribute("use").setValue(value);
	}

	public final String getUseHref()
	{
		return (String)this.getAttribute("usehref").getValue();
	}
	public final void setUseHref(String value)
	{
		this.getAttribute("usehref").setValue(value);
	}

}
