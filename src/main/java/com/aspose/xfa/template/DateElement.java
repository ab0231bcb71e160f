/*
 * Leaf element for the "date" tag that keeps the element's text in a plain field alongside the use
 * and usehref attributes. load reads the node text before delegating to the base loader, and clone
 * carries that text across to the copy. Rendering is a single visitDate call.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.DocumentLoader;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.xml.XmlNode;
import com.aspose.shapes.layout.LayoutElement2;

public class DateElement extends LayoutElement2
{
	public DateElement()
	{
		AttributeDefaults.defineString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "usehref", StringHelper.EMPTY);
	}

	/**
	 * Besides naming the tag, this string is searched for inside picture clauses by the date-time
	 * edit element to detect date formats.
	 */
	public static final String TYPE_NAME = "date";

	/**
	 * Stays null until load or setValue supplies text.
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
		visitor.visitDate(this);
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

	@Override
	public Object clone()
	{
		// The text is assigned on the copy after the base clone, so the copy holds the same value.
		DateElement res = (DateElement)super.clone();
		res.value = this.value;
		return res;
	}

	@Override
	public void load(DocumentLoader context, XmlNode context2)
	{
		this.value = context.readText(context2);
		super.load(context, context2);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new DateElement();
	}

	@Override
	public String getTypeName()
	{
		return TYPE_NAME;
	}
}
