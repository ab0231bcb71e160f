package com.aspose.css.core.core;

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
