/*
 * Evaluates a pseudo-class by name against an element, using the ComplexSelector sibling and
 * parent helpers to find positions, ancestors and children. The structural names count element
 * siblings through position, and the nth names pass that count to nth, which tests it against the
 * an+b argument. Any name the switch lacks, such as the form-state ones, never matches, and every
 * pseudo-class weighs 100.
 */
package com.aspose.css.core.core;

import com.aspose.css.io.system.ImageStreamReader;
import com.aspose.xml.dom.api.ElementApi;

import java.util.Locale;

/**
 * A pseudo-class, with its argument for the functional ones (nth-child, lang, dir).
 */
public class PseudoClassCondition implements Condition
{
	private final short type;
	private final String name;
	private final Object argument;

	PseudoClassCondition(short type, String name, Object argument)
	{
		this.type = type;
		this.name = name;
		this.argument = argument;
	}

	@Override
	public short getConditionType()
	{
		return type;
	}

	public final String getName()
	{
		return name;
	}

	/**
	 * The argument: the an+b expression, the list of languages, or the direction; null when the
	 * pseudo-class takes none.
	 */
	public final Object getArgument()
	{
		return argument;
	}

	/**
	 * A page matches the page pseudo-class of its name. Structural pseudo-classes, :lang, :root,
	 * :empty and :link are tested on the element; user-action and form-state pseudo-classes
	 * never hold for a document at rest.
	 */
	@Override
	public boolean matches(ElementApi element, String pseudoElement)
	{
		if (element == null)
			return name.equalsIgnoreCase(pseudoElement);
		switch (name)
		{
		case "first-child":
			return ComplexSelector.previousElement(element) == null;
		case "last-child":
			return ComplexSelector.nextElement(element) == null;
		case "only-child":
			return ComplexSelector.previousElement(element) == null && ComplexSelector.nextElement(element) == null;
		case "first-of-type":
			return position(element, false, true) == 1;
		case "last-of-type":
			return position(element, true, true) == 1;
		case "only-of-type":
			return position(element, false, true) == 1 && position(element, true, true) == 1;
		case "nth-child":
			return nth(position(element, false, false));
		case "nth-last-child":
			return nth(position(element, true, false));
		case "nth-of-type":
			return nth(position(element, false, true));
		case "nth-last-of-type":
			return nth(position(element, true, true));
		case "root":
			return ComplexSelector.parentElement(element) == null;
		case "empty":
			// Any child node, text included, makes the element non-empty.
			return element.getFirstChild() == null;
		case "link":
			return element.hasAttribute("href") && ("a".equalsIgnoreCase(element.getLocalName()) || "area".equalsIgnoreCase(element.getLocalName()));
		case "lang":
			// The nearest ancestor-or-self with a lang attribute decides; a mismatch there returns
			// false without looking further up. After lowercasing, lang="en-US" matches :lang(en)
			// through the en- prefix.
			for (ElementApi e = element; e != null; e = ComplexSelector.parentElement(e))
			{
				if (e.hasAttribute("lang"))
				{
					String lang = e.getAttribute("lang").toLowerCase(Locale.ROOT);
					String wanted = String.valueOf(argument).toLowerCase(Locale.ROOT);
					return lang.equals(wanted) || lang.startsWith(wanted + "-");
				}
			}
			return false;
		default:
			return false;
		}
	}

	@Override
	public int getSpecificity()
	{
		return 100;
	}

	private boolean nth(int position)
	{
		// Solves position = a*n + b for some n >= 0. With 2n+1, position 5 gives offset 4,
		// quotient 2 and remainder 0, a match, while position 4 leaves remainder 1.
		ImageStreamReader expression = (ImageStreamReader)argument;
		int a = expression.getA();
		int offset = position - expression.getB();
		if (a == 0)
			return offset == 0;
		// For a negative a, -n+3 at position 1 gives offset -2, quotient 2 and remainder 0, a
		// match; position 4 gives quotient -1 and fails, so only the first three positions match.
		return offset / a >= 0 && offset % a == 0;
	}

	/**
	 * The element's 1-based position among its element siblings (of its own type when asked),
	 * counted from the start or from the end.
	 */
	private static int position(ElementApi element, boolean fromEnd, boolean ofType)
	{
		// Counting starts at 1 and adds one for each qualifying sibling on the chosen side, so an
		// element with none before it is at position 1.
		int position = 1;
		ElementApi sibling = fromEnd ? ComplexSelector.nextElement(element) : ComplexSelector.previousElement(element);
		while (sibling != null)
		{
			if (!ofType || sibling.getLocalName().equalsIgnoreCase(element.getLocalName()))
				position++;
			sibling = fromEnd ? ComplexSelector.nextElement(sibling) : ComplexSelector.previousElement(sibling);
		}
		return position;
	}

	@Override
	public String getCssText()
	{
		if (argument == null)
			return ":" + name;
		return ":" + name + "(" + argument + ")";
	}
}
