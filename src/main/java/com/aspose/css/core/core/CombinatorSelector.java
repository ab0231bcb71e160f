package com.aspose.css.core.core;

/**
 * Two selectors joined by a combinator: descendant, child, direct adjacent, general sibling, or
 * compound (the right side further describes the same element, as a pseudo-element does).
 */
public class CombinatorSelector extends ComplexSelector
{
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
