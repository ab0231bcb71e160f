package com.aspose.svg.dom;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.ms.system.StringHelper;

/**
 * An element of an SVG document: its name, attributes and parent.
 */
public class SvgElement
{
	public String name;
	public String tagName;
	public Hashtable attributes;
	public SvgElement parent;

	public SvgElement(String name, Hashtable attributes, SvgElement parent)
	{
		this.name = name;
		this.tagName = name;
		this.attributes = attributes;
		this.parent = parent;
	}

	/**
	 * Lets each declaration of the style attribute override the attribute of the same name.
	 */
	public void prepareAttributes()
	{
		if (!attributes.containsKey("style"))
		{
			return;
		}
		for (String declaration : StringHelper.do__29(attributes.get_Item("style").toString(), new String[] {";"}, 1))
		{
			int colon = declaration.indexOf(':');
			if (colon > 0)
			{
				String key = StringHelper.for_(declaration.substring(0, colon));
				String value = StringHelper.for_(declaration.substring(colon + 1));
				attributes.set_Item(key, value);
			}
		}
	}
}
