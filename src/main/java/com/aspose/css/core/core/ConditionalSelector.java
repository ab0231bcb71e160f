package com.aspose.css.core.core;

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
