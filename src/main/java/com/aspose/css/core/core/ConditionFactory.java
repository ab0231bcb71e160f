/*
 * Creates every condition the selector parser can attach, mapping each CSS form to one of three
 * classes: AttributeCondition for id, class and attribute tests, NegationCondition for :not, and
 * PseudoClassCondition for everything else. The SAC type code passed along picks the matching rule
 * and the printed operator inside those classes, so a factory method and the switch that reads its
 * code must agree on the number. Since the factory holds no state, one shared instance serves all
 * callers.
 */
package com.aspose.css.core.core;

import com.aspose.css.io.system.ImageStreamReader;
import com.aspose.slides.Collections.Generic.IGenericList;

/**
 * Builds conditions.
 */
public final class ConditionFactory
{
	private static final ConditionFactory INSTANCE = new ConditionFactory();

	private ConditionFactory()
	{
	}

	public static ConditionFactory getInstance()
	{
		return INSTANCE;
	}

	public Condition classCondition(String namespaceUri, String value)
	{
		// Class and id are stored as attribute tests on the attributes named class and id, with
		// codes 9 and 5, so they print as .value and #value.
		return new AttributeCondition((short) 9, namespaceUri, "class", value);
	}

	public Condition idCondition(String namespaceUri, String value)
	{
		return new AttributeCondition((short) 5, namespaceUri, "id", value);
	}

	public Condition attribute(String namespaceUri, String name)
	{
		// A null value turns code 4 into a presence test, printed as [name]; attributeEquals uses
		// the same code with a value.
		return new AttributeCondition((short) 4, namespaceUri, name, null);
	}

	public Condition attributeEquals(String namespaceUri, String name, String value)
	{
		return new AttributeCondition((short) 4, namespaceUri, name, value);
	}

	public Condition attributeIncludes(String namespaceUri, String name, String value)
	{
		return new AttributeCondition((short) 7, namespaceUri, name, value);
	}

	public Condition attributeDashMatch(String namespaceUri, String name, String value)
	{
		return new AttributeCondition((short) 8, namespaceUri, name, value);
	}

	public Condition attributePrefix(String namespaceUri, String name, String value)
	{
		return new AttributeCondition((short) 14, namespaceUri, name, value);
	}

	public Condition attributeSuffix(String namespaceUri, String name, String value)
	{
		return new AttributeCondition((short) 15, namespaceUri, name, value);
	}

	public Condition attributeSubstring(String namespaceUri, String name, String value)
	{
		return new AttributeCondition((short) 16, namespaceUri, name, value);
	}

	public Condition not(ComplexSelector selector)
	{
		return new NegationCondition(selector);
	}

	public Condition lang(IGenericList<String> languages)
	{
		// The languages are joined into a single text argument, so the list en, fr becomes the one
		// string "en, fr", which PseudoClassCondition prints inside :lang().
		StringBuilder text = new StringBuilder();
		for (String language : languages)
		{
			if (text.length() > 0)
				text.append(", ");
			text.append(language);
		}
		// Only :lang gets code 6; :dir and the other pseudo-classes share code 10 and are told
		// apart by name.
		return new PseudoClassCondition((short) 6, "lang", text.toString());
	}

	public Condition dir(String direction)
	{
		return new PseudoClassCondition((short) 10, "dir", direction);
	}

	Condition pseudoClass(String name)
	{
		// No argument is stored, so the condition prints as :name with no parentheses.
		return new PseudoClassCondition((short) 10, name, null);
	}

	public Condition firstChild()
	{
		return pseudoClass("first-child");
	}

	public Condition lastChild()
	{
		return pseudoClass("last-child");
	}

	public Condition onlyChild()
	{
		return pseudoClass("only-child");
	}

	public Condition firstOfType()
	{
		return pseudoClass("first-of-type");
	}

	public Condition lastOfType()
	{
		return pseudoClass("last-of-type");
	}

	public Condition onlyOfType()
	{
		return pseudoClass("only-of-type");
	}

	public Condition root()
	{
		return pseudoClass("root");
	}

	public Condition enabled()
	{
		return pseudoClass("enabled");
	}

	public Condition disabled()
	{
		return pseudoClass("disabled");
	}

	public Condition checked()
	{
		return pseudoClass("checked");
	}

	public Condition indeterminate()
	{
		return pseudoClass("indeterminate");
	}

	public Condition valid()
	{
		return pseudoClass("valid");
	}

	public Condition invalid()
	{
		return pseudoClass("invalid");
	}

	public Condition required()
	{
		return pseudoClass("required");
	}

	public Condition optional()
	{
		return pseudoClass("optional");
	}

	public Condition inRange()
	{
		return pseudoClass("in-range");
	}

	public Condition outOfRange()
	{
		return pseudoClass("out-of-range");
	}

	public Condition readOnly()
	{
		return pseudoClass("read-only");
	}

	public Condition readWrite()
	{
		return pseudoClass("read-write");
	}

	public Condition empty()
	{
		return pseudoClass("empty");
	}

	public Condition nthChild(ImageStreamReader expression)
	{
		// The an+b expression is kept as the argument and read back through getA and getB when an
		// element's position is tested.
		return new PseudoClassCondition((short) 10, "nth-child", expression);
	}

	public Condition nthLastChild(ImageStreamReader expression)
	{
		return new PseudoClassCondition((short) 10, "nth-last-child", expression);
	}

	public Condition nthOfType(ImageStreamReader expression)
	{
		return new PseudoClassCondition((short) 10, "nth-of-type", expression);
	}

	public Condition nthLastOfType(ImageStreamReader expression)
	{
		return new PseudoClassCondition((short) 10, "nth-last-of-type", expression);
	}
}
