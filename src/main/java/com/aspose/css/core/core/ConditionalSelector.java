/*
 * Narrows a selector by one condition. An element matches only when both agree, the specificity is
 * the sum of the two, and the text is the two printed back to back, so an implicit universal
 * selector with a class prints as .a.
 */
package com.aspose.css.core.core;

import com.aspose.xml.dom.api.ElementApi;

/**
 * A selector narrowed by a condition.
 */
public class ConditionalSelector extends ComplexSelector
{
	private final ComplexSelector selector;
	private final Condition condition;

	ConditionalSelector(ComplexSelector selector, Condition condition)
	{
		this.selector = selector;
		this.condition = condition;
	}

	@Override
	public short getSelectorType()
	{
		return 0;
	}

	@Override
	public boolean matches(ElementApi element, String pseudoElement)
	{
		return selector.matches(element, pseudoElement) && condition.matches(element, pseudoElement);
	}

	@Override
	public int getSpecificity()
	{
		return selector.getSpecificity() + condition.getSpecificity();
	}

	@Override
	public boolean hasPseudoElement()
	{
		// A condition never carries a pseudo-element, so only the inner selector is asked.
		return selector.hasPseudoElement();
	}

	public final ComplexSelector getSimpleSelector()
	{
		return selector;
	}

	public final Condition getCondition()
	{
		return condition;
	}

	@Override
	public String getCssText()
	{
		return selector.getCssText() + condition.getCssText();
	}
}
