/*
 * Holds the text of a time node. load reads the text through the loader before the base class
 * loads the rest of the node. clone copies the text onto the base clone, and render hands the
 * element to visitTime. use and usehref are read and written through the attribute table, starting
 * from the empty defaults set in the constructor.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.DocumentLoader;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.xml.XmlNode;
import com.aspose.shapes.layout.LayoutElement2;

public class TimeElement extends LayoutElement2
{
	public static final String TIME = "time";

	private String value;

	public final String getValue()
	{
		return this.value;
	}

	public final void setValue(String value)
	{
		this.value = value;
	}

	public TimeElement()
	{
		AttributeDefaults.setStringDefault(this, "use", StringHelper.EMPTY);
		AttributeDefaults.setStringDefault(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.visitTime(this);
	}

	@Override
	public Object clone()
	{
		TimeElement copy = (TimeElement)super.clone();
		// Strings are immutable, so sharing the reference leaves the copy's value independent of
		// later setValue calls on the source.
		copy.value = value;

		return copy;
	}

	@Override
	public void load(DocumentLoader loader, XmlNode reader)
	{
		value = loader.readValue(reader);

		super.load(loader, reader);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new TimeElement();
	}

	@Override
	public String getTypeName()
	{
		return TIME;
	}

	public final String getUse()
	{
		return (String)getAttribute("use").getValue();
	}

	public final void setUse(String value)
	{
		getAttribute("use").setValue(value);
	}

	public final String getUseHref()
	{
		return (String)getAttribute("usehref").getValue();
	}

	public final void setUseHref(String value)
	{
		getAttribute("usehref").setValue(value);
	}
}
