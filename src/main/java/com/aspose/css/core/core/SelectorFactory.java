/*
 * Single shared factory that builds every selector node bottom-up. Element, universal and
 * pseudo-element selectors become an ElementSelector with their type code. A condition wraps a
 * base selector in a ConditionalSelector. Each combinator joins two already built selectors in a
 * CombinatorSelector, and the code passed picks the relation.
 */
package com.aspose.css.core.core;

/**
 * Builds selectors.
 */
public final class SelectorFactory
{
	/**
	 * Created eagerly when the class loads; the private constructor keeps it the only instance.
	 */
	private static final SelectorFactory INSTANCE = new SelectorFactory();

	private SelectorFactory()
	{
	}

	public static SelectorFactory getInstance()
	{
		return INSTANCE;
	}

	public ComplexSelector element(String namespaceUri, String localName)
	{
		return new ElementSelector((short) 4, namespaceUri, localName, false);
	}

	public ComplexSelector universal(String namespaceUri)
	{
		return new ElementSelector((short) 4, namespaceUri, null, false);
	}

	/**
	 * The universal selector a condition stands on when no type selector is written.
	 */
	public ComplexSelector implicitUniversal()
	{
		// Only this method passes true as the last flag, which sets this universal apart from the
		// written ones built above.
		return new ElementSelector((short) 4, null, null, true);
	}

	public ComplexSelector pseudoElement(String namespaceUri, String name)
	{
		return new ElementSelector((short) 9, namespaceUri, name, false);
	}

	public ComplexSelector link()
	{
		// :link is a pseudo-class condition on the implicit universal, as if written with no type
		// selector.
		return conditional(implicitUniversal(), ConditionFactory.getInstance().pseudoClass("link"));
	}

	public ComplexSelector conditional(ComplexSelector selector, Condition condition)
	{
		return new ConditionalSelector(selector, condition);
	}

	public ComplexSelector descendant(ComplexSelector ancestor, ComplexSelector selector)
	{
		return new CombinatorSelector((short) 10, ancestor, selector);
	}

	public ComplexSelector child(ComplexSelector parent, ComplexSelector selector)
	{
		return new CombinatorSelector((short) 11, parent, selector);
	}

	public ComplexSelector directAdjacent(ComplexSelector previous, ComplexSelector selector)
	{
		return new CombinatorSelector((short) 12, previous, selector);
	}

	public ComplexSelector generalAdjacent(ComplexSelector previous, ComplexSelector selector)
	{
		return new CombinatorSelector((short) 13, previous, selector);
	}

	public ComplexSelector compound(ComplexSelector selector, ComplexSelector part)
	{
		// Unlike the other combinators, code 14 (compound) joins a selector to another part of the
		// same compound.
		return new CombinatorSelector((short) 14, selector, part);
	}
}
