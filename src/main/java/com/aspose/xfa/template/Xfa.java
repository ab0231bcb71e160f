/*
 * Root container that holds a dictionary of elements keyed by string and a reference to an owning
 * Document, both set and read through plain accessors. Its only allowed child name is the template
 * element's, and its type name is "xfa".
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.Document;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.slides.Collections.Generic.Dictionary;

public class Xfa extends LayoutContainer
{

	public Xfa()
	{
		// Starts as an empty dictionary. setEntries replaces it with no check, so null can be
		// stored.
		entries = new Dictionary<String, LayoutElement2>();
	}

	private Dictionary<String, LayoutElement2> entries;
	public final Dictionary<String, LayoutElement2> getEntries()
	{
		return entries;
	}
	public final void setEntries(Dictionary<String, LayoutElement2> value)
	{
		entries = value;
	}

	/**
	 * Stays null until setOwner is called.
	 */
	private Document owner = null;

	public final Document getOwner()
	{
		return owner;
	}
	public final void setOwner(Document value)
	{
		owner = value;
	}


	@Override
	public LayoutElement2 newInstance()
	{
		return new Xfa();
	}

	@Override
	public String getTypeName()
	{
		return getElementName();
	}

	@Override
	public String[] getChildNames()
	{
		return new String[] {TemplateElement.tagName()};
	}
	@Override
	public Object clone()
	{
		return null;
	}

	public static String getElementName()
	{
		return "xfa";
	}

}
