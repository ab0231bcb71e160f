/*
 * A declaration block that also carries its element and a PropertyValues, both fixed at
 * construction and only readable afterwards; the base class holds the declarations themselves.
 */
package com.aspose.css.engine;

import com.aspose.css.core.CssStyleDeclaration;
import com.aspose.css.engine.values.PropertyValues;
import com.aspose.xml.dom.api.XmlElementNode;

/**
 * The declarations of an element's style attribute, bound to the element.
 */
public class InlineStyleDeclaration extends CssStyleDeclaration
{
	private final PropertyValues values;
	private final XmlElementNode element;

	public InlineStyleDeclaration(PropertyValues values, XmlElementNode element, StyleResolver context)
	{
		super(context);
		this.values = values;
		this.element = element;
	}

	public final PropertyValues getValues()
	{
		return values;
	}

	public final XmlElementNode getElement()
	{
		return element;
	}
}
