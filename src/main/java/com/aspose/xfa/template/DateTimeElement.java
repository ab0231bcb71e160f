/*
 * Leaf element for the "dateTime" tag that holds the element's text in a field, plus the use and
 * usehref attributes. load captures the node text before delegating to the base loader, and clone
 * copies that text onto the new instance. Rendering is a single visitDateTime call.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.DocumentLoader;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.xml.XmlNode;
import com.aspose.shapes.layout.LayoutElement2;

public class DateTimeElement extends LayoutElement2

{
	public DateTimeElement()
	{
		AttributeDefaults.defineString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "usehref", StringHelper.EMPTY);
	}

	public static final String TYPE_NAME = "dateTime";

	/**
	 * Text read from the node during load; it stays null until load or setValue runs.
	 */
	private String value;
	public final String getValue()
	{
		return value;
	}
	public final void setValue(String value)
	{
		this.value = value;
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.visitDateTime(this);
	}

	@Override
	public Object clone()
	{
		DateTimeElement res = (DateTimeElement)super.clone();
		res.value = this.value;
		return res;
	}

	@Override
	public void load(DocumentLoader context, XmlNode context2)
	{
		// The text is read first, and then the base class loads the rest of the node.
		this.value = context.readText(context2);
		super.load(context, context2);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new DateTimeElement();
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
