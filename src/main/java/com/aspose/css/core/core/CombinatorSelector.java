/*
 * Matches a pair of selectors joined by a combinator, where the type code picks the relation: 10
 * descendant, 11 child, 12 direct adjacent, 13 general sibling and 14 compound. The right side is
 * tested on the element first, and only then does the code walk to parents or earlier element
 * siblings through the ComplexSelector helpers. Except in the compound case, the left side is
 * tested with a null pseudo-element, since only the subject element carries one.
 */
package com.aspose.css.core.core;

import com.aspose.xml.dom.api.ElementApi;

/**
 * Two selectors joined by a combinator: descendant, child, direct adjacent, general sibling, or
 * compound (the right side further describes the same element, as a pseudo-element does).
 */
public class CombinatorSelector extends ComplexSelector
{
	/**
	 * Indexed by type minus 10, so type 11 prints as " > " and the compound type 14 joins its
	 * parts with nothing.
	 */
	private static final String[] COMBINATORS = { " ", " > ", " + ", " ~ ", "" };

	private final short type;
	private final ComplexSelector ancestor;
	private final ComplexSelector selector;

	CombinatorSelector(short type, ComplexSelector ancestor, ComplexSelector selector)
	{
		this.type = type;
		this.ancestor = ancestor;
		this.selector = selector;
	}

	@Override
	public short getSelectorType()
	{
		return type;
	}

	/**
	 * The right side is matched against the element; the left side against the element itself
	 * (compound), an ancestor, the parent, the previous element sibling or any previous one.
	 */
	@Override
	public boolean matches(ElementApi element, String pseudoElement)
	{
		// Compound is checked first and tests both sides on the same element, so a null element (a
		// page) can still match here; every other combinator needs a real element.
		if (type == 14)
			return ancestor.matches(element, pseudoElement) && selector.matches(element, pseudoElement);
		if (element == null || !selector.matches(element, pseudoElement))
			return false;
		switch (type)
		{
		case 10:
			// Descendant: tries each ancestor up to the first non-element parent and succeeds on
			// the first match.
			for (ElementApi parent = parentElement(element); parent != null; parent = parentElement(parent))
			{
				if (ancestor.matches(parent, null))
					return true;
			}
			return false;
		case 11:
		{
			ElementApi parent = parentElement(element);
			return parent != null && ancestor.matches(parent, null);
		}
		case 12:
		{
			ElementApi previous = previousElement(element);
			return previous != null && ancestor.matches(previous, null);
		}
		default:
			for (ElementApi previous = previousElement(element); previous != null; previous = previousElement(previous))
			{
				if (ancestor.matches(previous, null))
					return true;
			}
			return false;
		}
	}

	@Override
	public int getSpecificity()
	{
		// Sums both sides: div > p.a gives 1 + (1 + 100) = 102.
		return ancestor.getSpecificity() + selector.getSpecificity();
	}

	@Override
	public boolean hasPseudoElement()
	{
		// Only a compound's left side describes the same element, so only there can its
		// pseudo-element count.
		return selector.hasPseudoElement() || (type == 14 && ancestor.hasPseudoElement());
	}

	public final ComplexSelector getAncestorSelector()
	{
		return ancestor;
	}

	public final ComplexSelector getSimpleSelector()
	{
		return selector;
	}

	@Override
	public String getCssText()
	{
		return ancestor.getCssText() + COMBINATORS[type - 10] + selector.getCssText();
	}
}
