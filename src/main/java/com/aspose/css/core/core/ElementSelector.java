/*
 * Matches an element by local name and namespace, or, for type 9, matches a requested
 * pseudo-element by its name without looking at the element. An implicit universal selector prints
 * as nothing, so a compound such as .a keeps its written text.
 */
package com.aspose.css.core.core;

import com.aspose.xml.dom.api.ElementApi;

/**
 * A type selector (name null for the universal selector) or a pseudo-element. A null namespace
 * matches any namespace; the empty one means no namespace.
 */
public class ElementSelector extends ComplexSelector
{
	private final short type;
	private final String namespaceUri;
	private final String localName;
	private final boolean implicit;

	ElementSelector(short type, String namespaceUri, String localName, boolean implicit)
	{
		this.type = type;
		this.namespaceUri = namespaceUri;
		this.localName = localName;
		this.implicit = implicit;
	}

	@Override
	public short getSelectorType()
	{
		return type;
	}

	@Override
	public boolean matches(ElementApi element, String pseudoElement)
	{
		// Name comparisons ignore case here and for element names below.
		if (type == 9)
			return pseudoElement != null && localName.equalsIgnoreCase(pseudoElement);
		// A page, passed as a null element, matches only the universal selector.
		if (element == null)
			return localName == null;
		if (localName != null && !localName.equalsIgnoreCase(element.getLocalName()))
			return false;
		if (namespaceUri == null)
			return true;
		// An element without a namespace is compared as the empty namespace, so a selector with
		// the empty namespace matches it.
		String elementNamespace = element.getNamespaceUri() == null ? "" : element.getNamespaceUri();
		return namespaceUri.equals(elementNamespace);
	}

	@Override
	public int getSpecificity()
	{
		return localName == null ? 0 : 1;
	}

	@Override
	public boolean hasPseudoElement()
	{
		return type == 9;
	}

	public final String getNamespaceUri()
	{
		return namespaceUri;
	}

	public final String getLocalName()
	{
		return localName;
	}

	@Override
	public String getCssText()
	{
		if (type == 9)
			return "::" + localName;
		if (implicit)
			return "";
		String name = localName == null ? "*" : localName;
		return namespaceUri == null ? name : namespaceUri + "|" + name;
	}
}
