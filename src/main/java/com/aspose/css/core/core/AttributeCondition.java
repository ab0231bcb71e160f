/*
 * Tests one attribute of an element against a value according to the SAC condition type chosen in
 * ConditionFactory, and prints itself back as #id, .class or a bracketed attribute selector.
 * Matching reads the attribute by localName alone; namespaceUri shows up only in the printed text.
 */
package com.aspose.css.core.core;

import com.aspose.xml.dom.api.ElementApi;

/**
 * A condition on an attribute value: id, class, presence or one of the attribute operators.
 */
public class AttributeCondition implements Condition
{
	private final short type;
	private final String namespaceUri;
	private final String localName;
	private final String value;

	AttributeCondition(short type, String namespaceUri, String localName, String value)
	{
		this.type = type;
		this.namespaceUri = namespaceUri;
		this.localName = localName;
		this.value = value;
	}

	@Override
	public short getConditionType()
	{
		return type;
	}

	@Override
	public boolean matches(ElementApi element, String pseudoElement)
	{
		// An element without the attribute, or a page (null element), never matches, whatever the
		// operator.
		if (element == null || !element.hasAttribute(localName))
			return false;
		String attribute = element.getAttribute(localName);
		switch (type)
		{
		case 4:
			return value == null || value.equals(attribute);
		case 5:
			return value.equals(attribute);
		case 7:
		case 9:
			// Word match: class="a  b" splits into a and b, so .b matches; leading, trailing and
			// repeated spaces are absorbed by trim and the \s+ split.
			for (String word : attribute.trim().split("\\s+"))
			{
				if (word.equals(value))
					return true;
			}
			return false;
		case 8:
			// Dash match: lang="en-US" matches |=en through the prefix en-, and lang="en" matches
			// it exactly.
			return attribute.equals(value) || attribute.startsWith(value + "-");
		case 14:
			// An empty value never matches for ^=, $= and *=.
			return value.length() != 0 && attribute.startsWith(value);
		case 15:
			return value.length() != 0 && attribute.endsWith(value);
		case 16:
			return value.length() != 0 && attribute.contains(value);
		default:
			return false;
		}
	}

	@Override
	public int getSpecificity()
	{
		return type == 5 ? 10000 : 100;
	}

	public final String getNamespaceUri()
	{
		return namespaceUri;
	}

	public final String getLocalName()
	{
		return localName;
	}

	public final String getValue()
	{
		return value;
	}

	@Override
	public String getCssText()
	{
		switch (type)
		{
		case 5:
			return "#" + value;
		case 9:
			return "." + value;
		}
		String name = namespaceUri == null ? localName : namespaceUri + "|" + localName;
		if (value == null)
			return "[" + name + "]";
		// Backslashes are escaped before quotes, so the backslash added in front of a quote is not
		// doubled: the value a"b prints as "a\"b".
		return "[" + name + operator() + "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"]";
	}

	private String operator()
	{
		switch (type)
		{
		case 7:
			return "~=";
		case 8:
			return "|=";
		case 14:
			return "^=";
		case 15:
			return "$=";
		case 16:
			return "*=";
		default:
			return "=";
		}
	}
}
