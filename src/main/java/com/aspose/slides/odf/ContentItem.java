/*
 * An unchangeable pair of a name and a value, both set at creation. The private constructor leaves
 * create and createText as the only ways to build one, so the value is typed as either an
 * XmlElementBase or a String.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.Delegate;

/**
 * One entry of mixed content: a qualified element name with its element object, or a name with
 * a String (character data under "_TEXT", or the text of a text-only element).
 */
public class ContentItem
{
	private final String name;
	private final Object value;

	private ContentItem(String name, Object value)
	{
		this.name = name;
		this.value = value;
	}

	public static ContentItem create(String name, XmlElementBase element)
	{
		return new ContentItem(name, element);
	}

	public static ContentItem createText(String name, String text)
	{
		return new ContentItem(name, text);
	}

	public String getName()
	{
		return name;
	}

	/**
	 * The return type is Object, so callers tell an element from text with instanceof String, as
	 * OdfElement.writeContent does.
	 */
	public Object getValue()
	{
		return value;
	}

	/**
	 * Creates the item for a qualified element name.
	 */
	public abstract static class ContentItemFactory extends Delegate
	{
		public abstract ContentItem create(String elementName);
	}
}
