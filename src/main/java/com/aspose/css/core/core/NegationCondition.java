/*
 * Holds :not() with its argument selector: it matches an element the argument does not match,
 * takes the argument's specificity, and prints as :not(...).
 */
package com.aspose.css.core.core;

import com.aspose.xml.dom.api.ElementApi;

/**
 * :not(), met by the elements its selector does not match.
 */
public class NegationCondition implements Condition
{
	private final ComplexSelector selector;

	NegationCondition(ComplexSelector selector)
	{
		this.selector = selector;
	}

	@Override
	public short getConditionType()
	{
		return 2;
	}

	@Override
	public boolean matches(ElementApi element, String pseudoElement)
	{
		// A page (null element) never satisfies :not, even when the argument would reject it.
		return element != null && !selector.matches(element, pseudoElement);
	}

	@Override
	public int getSpecificity()
	{
		return selector.getSpecificity();
	}

	public final ComplexSelector getSelector()
	{
		return selector;
	}

	@Override
	public String getCssText()
	{
		return ":not(" + selector.getCssText() + ")";
	}
}
